// Stand-in for the Facebook Audience Network SDK (not served here): see README.md, "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad-choices mark. */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
        // This is a plain text label, whereas the SDK's view shows the ad-choices icon.
        setText("AdChoices");
    }
}
