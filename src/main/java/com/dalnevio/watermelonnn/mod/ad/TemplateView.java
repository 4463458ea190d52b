/*
 * Lays out a native ad inside a FrameLayout by inflating ad_unified into itself. The static show
 * fills any AdUnifiedBinding, so the fullscreen native reuses the same filling.
 */
package com.dalnevio.watermelonnn.mod.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dalnevio.watermelonnn.mod.databinding.AdUnifiedBinding;
import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad (headline, body, call to action) in the NativeAdView of ad_unified. */
public class TemplateView extends FrameLayout {

    private final AdUnifiedBinding binding;
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AdUnifiedBinding.inflate(LayoutInflater.from(context), this, true);
        // Inline templates have no close control. The fullscreen path keeps adClose as it is,
        // because show never touches it.
        binding.adClose.setVisibility(GONE);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        show(binding, ad);
    }

    /** Fills the ad's views and shows them: the inline template and the fullscreen native alike. */
    public static void show(AdUnifiedBinding binding, NativeAd ad) {
        binding.adHeadline.setText(ad.getHeadline());
        binding.adBody.setText(ad.getBody());
        binding.adCallToAction.setText(ad.getCallToAction());
        // Only the call-to-action is registered as a clickable asset, and this happens before
        // setNativeAd attaches the ad to the view.
        binding.nativeAdView.setCallToActionView(binding.adCallToAction);
        binding.nativeAdView.setNativeAd(ad);
        binding.nativeAdView.setVisibility(VISIBLE);
    }
}
