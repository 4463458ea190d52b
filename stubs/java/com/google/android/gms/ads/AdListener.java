/* Stand-in for Google Mobile Ads (not served here; an ad service): only the members the app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }
}
