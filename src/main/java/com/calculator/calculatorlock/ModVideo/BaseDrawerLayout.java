package com.calculator.calculatorlock.ModVideo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.exoplayer2.util.Util;

import java.util.List;

import utils.GravityHelper;

/**
 * Declares the playback operations that subclasses implement on top of DrawerLayout, and caches the
 * context, resources, label and user agent.
 */
public abstract class BaseDrawerLayout extends DrawerLayout {
    public final Context hostContext;
    public final Resources resources;
    public final String appLabel;
    public final String userAgent;

    public final void checkDrawerGravity(View drawer, int gravity) {
        // Passes only if all bits of LEFT or all bits of RIGHT are set. A gravity of 0 or 1 throws.
        if ((gravity & Gravity.LEFT) != Gravity.LEFT && (gravity & Gravity.RIGHT) != Gravity.RIGHT) {
            throw new IllegalArgumentException("View " + drawer + " is not a drawer with appropriate layout_gravity");
        }
    }

    public BaseDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hostContext = context;
        this.resources = getResources();
        // The label is loaded once here and then passed to Util.getUserAgent.
        this.appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        this.userAgent = Util.getUserAgent(context, appLabel);
    }

    public abstract boolean isPrepared();

    public abstract boolean isCompleted();

    public abstract void setLooping(boolean looping);

    public abstract void setMuted(boolean muted);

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
        // Keeps the horizontal gravity bits plus the relative layout direction flag and drops the
        // vertical bits.
        return getDrawerLockMode(((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    public boolean isVisibleToUser() {
        return getWindowVisibility() == View.VISIBLE;
    }

    @Override
    public int getDrawerLockMode(View drawerView) {
        // Throws for a view without a left or right gravity before the lock mode is read.
        checkDrawerGravity(drawerView, GravityHelper.getAbsoluteGravity(this, ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity));
        return getEdgeLockMode(drawerView);
    }

    public final void lockDrawer(int lockMode, View drawerView) {
        // Passes the same masked horizontal gravity that getEdgeLockMode uses.
        setDrawerLockMode(lockMode, ((DrawerLayout.LayoutParams) drawerView.getLayoutParams()).gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }
}
