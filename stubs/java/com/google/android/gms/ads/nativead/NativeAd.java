/* Stand-in for Google Mobile Ads (not served here; an ad service): only the members the app calls. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {
    private final String adUnitId;
    private final AdListener listener;
    private OnPaidEventListener onPaid;

    public NativeAd(String adUnitId, AdListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Fixed texts, unlike the SDK, whose ad texts come from the served ad.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaid) {
        this.onPaid = onPaid;
    }

    /** An impression pays nothing: a paid event of 0 micros. */
    void recordImpression() {
        if (onPaid != null) onPaid.onPaidEvent(new AdValue(0));
    }

    void performClick() {
        if (listener != null) listener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
