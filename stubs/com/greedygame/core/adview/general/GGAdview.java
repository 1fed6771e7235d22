// Stand-in for the GreedyGame SDK (not served here): see README.md, "Stand-ins".
package com.greedygame.core.adview.general;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.models.general.AdErrors;

/** A banner view; a load with a unit id shows a plain ad that carries the id. */
public class GGAdview extends FrameLayout {
    private String unitId;

    public GGAdview(Context context) {
        super(context);
    }

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdsMaxHeight(int height) {
    }

    public void setAdsMaxWidth(int width) {
    }

    public void loadAd(AdLoadCallback callback) {
        GreedyGameAds.deliver(unitId, () -> {
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Ad " + unitId);
            addView(ad);
            callback.onAdLoaded();
        }, () -> callback.onAdLoadFailed(AdErrors.NO_FILL));
    }
}
