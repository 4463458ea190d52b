/*
 * Binds the ad_unified layout, whose root is itself a NativeAdView, to its headline, body,
 * call-to-action and close text views. TemplateView and the screens' admob_fullscreen containers
 * both go through bind, so inline templates and fullscreen containers share these fields.
 */
package com.dalnevio.watermelonnn.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevio.watermelonnn.mod.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/** View Binding sinifi — ad_unified.xml */
public final class AdUnifiedBinding implements ViewBinding {

    @NonNull private final NativeAdView rootView;
    @NonNull public final TextView adBody;
    @NonNull public final TextView adCallToAction;
    @NonNull public final TextView adClose;
    @NonNull public final TextView adHeadline;
    /**
     * The same object as rootView, exposed publicly so callers can attach an ad without calling
     * getRoot.
     */
    @NonNull public final NativeAdView nativeAdView;

    private AdUnifiedBinding(
            @NonNull NativeAdView rootView,
            @NonNull TextView adBody,
            @NonNull TextView adCallToAction,
            @NonNull TextView adClose,
            @NonNull TextView adHeadline,
            @NonNull NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adClose = adClose;
        this.adHeadline = adHeadline;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdUnifiedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies LayoutParams only; attaching happens below when requested.
        View root = inflater.inflate(R.layout.ad_unified, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdUnifiedBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set before its lookup, so the throw names the first missing child.
        missingId: {
            id = R.id.adBody;
            TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.adCallToAction;
            TextView adCallToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.adClose;
            TextView adClose = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adClose == null) {
                break missingId;
            }

            id = R.id.adHeadline;
            TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            // findChildViewById searches below the root, so the root itself is never looked up. It
            // is cast to NativeAdView and used as both rootView and nativeAdView, and a root of
            // any other type throws ClassCastException here.
            return new AdUnifiedBinding((NativeAdView) rootView, adBody, adCallToAction, adClose,
                    adHeadline, (NativeAdView) rootView);
        }
        // Reached only through a break, when one of the four text views is absent.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
