package com.calculator.calculatorlock.ModVideo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import appinfo.AppSignatureHelper;
import utils.GravityHelper;

/**
 * Declares the playback operations that subclasses implement on top of DrawerLayout, and caches the
 * context, resources, label and signature.
 */
public abstract class BaseDrawerLayout extends DrawerLayout {
    public final Context hostContext;
    public final Resources resources;
    public final String appLabel;
    public final String appSignature;

    // 3 = Gravity.LEFT, 5 = Gravity.RIGHT
    public final void checkDrawerGravity(View drawer, int gravity) {
        // Passes only if all bits of 3 or all bits of 5 are set. A gravity of 0 or 1 throws.
        if ((gravity & 3) != 3 && (gravity & 5) != 5) {
            throw new IllegalArgumentException("View " + drawer + " is not a drawer with appropriate layout_gravity");
        }
    }

    public BaseDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        this.resources = getResources();
        // The label is loaded once here and then passed to AppSignatureHelper.getSignature.
        this.appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        this.appSignature = AppSignatureHelper.getSignature(context, appLabel);
    }

    public abstract boolean isPrepared();

    public abstract boolean isCompleted();

    public abstract void setLooping(boolean z);

    public abstract void setMuted(boolean z);

    public abstract void setVolume(float vol);

    public abstract void setAutoPlay(boolean enabled);

    public abstract void setFullscreen(boolean enabled);

    public abstract void setProgress(int progress);

    public abstract void play();

    public abstract void setSize(int width, int height);

    public abstract void pausePlayback();

    public abstract void release();

    public abstract Surface getSurface();

    public abstract void prepare();

    public abstract void setSource(Uri uri);

    public abstract void setSubtitle(CharSequence text, Rect bounds);

    public abstract void setPlaylist(List items);

    public abstract boolean hasAudioFocus();

    public abstract void setPlayWhenReady(boolean playWhenReady);

    public final int getEdgeLockMode(View drawerView) {
        // 0x800007 keeps the horizontal gravity bits plus the relative layout direction flag and
        // drops the vertical bits.
        int absGravity = getDrawerLockMode(((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity & 0x800007);
        return absGravity;
    }

    public boolean isVisibleToUser() {
        // 0 is View.VISIBLE, so this is true only while the window is visible.
        return getWindowVisibility() == 0;
    }

    @Override
    public int getDrawerLockMode(View drawerView) {
        int lockMode;
        // Throws for a view without a left or right gravity before the lock mode is read.
        checkDrawerGravity(drawerView, GravityHelper.getAbsoluteGravity(this, ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity));
        lockMode = getEdgeLockMode(drawerView);
        return lockMode;
    }

    public final void lockDrawer(int lockMode, View drawerView) {
        // Passes the same masked horizontal gravity that getEdgeLockMode uses.
        setDrawerLockMode(lockMode, ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity & 0x800007);
    }
}
