// Stand-in for the Google Mobile Ads SDK's AdRequest, which is not served here. It carries
// nothing: the stand-in AdView serves no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
