/* Stand-in for Google Mobile Ads (not served here; an ad service): only the members the app calls. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
