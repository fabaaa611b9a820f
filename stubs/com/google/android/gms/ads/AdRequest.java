// Stand-in for AdMob's AdRequest: carries nothing, since no ad is requested here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
