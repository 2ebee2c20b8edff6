/*
 * Stand-in for the ad SDK's banner view. Ads are an outside service that is not rebuilt here:
 * this view shows nothing and loadAd requests nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
