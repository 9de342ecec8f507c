// Stand-in for the ad SDK's AdRequest: not the real SDK, only the members this app calls.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
