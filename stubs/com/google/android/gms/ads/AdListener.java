// Stand-in for the ad SDK's AdListener: not the real SDK. a() is the ad-closed callback.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }
}
