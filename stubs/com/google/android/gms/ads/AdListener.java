// Stand-in for the ad SDK's AdListener: not the real SDK, only the callback this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
