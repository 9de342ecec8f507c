// Stand-in for the ad SDK's banner AdView: not the real SDK. A plain empty view that layouts hold;
// with no ad server, loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request, while the SDK's AdView fetches and displays a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
