/*
 * Stand-in for the ad SDK's banner view. Ads are an outside service that is not rebuilt here:
 * this view shows nothing and loadAd requests nothing. Like a banner that has loaded no ad, it
 * holds no child and so takes no room.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
