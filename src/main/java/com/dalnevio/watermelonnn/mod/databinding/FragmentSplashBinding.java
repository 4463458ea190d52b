/*
 * Binds fragment_splash's views to fields in one pass: the next button, loader image, status text,
 * an inline TemplateView and the fullscreen ad container. bind requires all of them and either
 * returns a complete binding or throws, naming the first missing id. The nested AdUnifiedBinding
 * checks the ad container's own views.
 */
package com.dalnevio.watermelonnn.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevio.watermelonnn.mod.R;
import com.dalnevio.watermelonnn.mod.ad.TemplateView;

/** View Binding sinifi — fragment_splash.xml */
public final class FragmentSplashBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;
    /**
     * A nested binding over admob_fullscreen rather than the raw view, so its ad fields are
     * reachable directly.
     */
    @NonNull public final AdUnifiedBinding admobFullscreen;
    @NonNull public final TextView buttonNext;
    @NonNull public final ImageView loader;
    @NonNull public final TemplateView template;
    @NonNull public final TextView text;

    private FragmentSplashBinding(
            @NonNull FrameLayout rootView,
            @NonNull AdUnifiedBinding admobFullscreen,
            @NonNull TextView buttonNext,
            @NonNull ImageView loader,
            @NonNull TemplateView template,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.admobFullscreen = admobFullscreen;
        this.buttonNext = buttonNext;
        this.loader = loader;
        this.template = template;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_ attributes on the root do not become LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSplashBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards keeps bind working on
        // the inflated root in both overloads.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it naming the view that was missing.
        missingId: {
            id = R.id.admob_fullscreen;
            View admobFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (admobFullscreen == null) {
                break missingId;
            }
            // This can throw from inside the nested bind before buttonNext is ever looked up.
            AdUnifiedBinding admobFullscreenBinding = AdUnifiedBinding.bind(admobFullscreen);

            id = R.id.buttonNext;
            TextView buttonNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.loader;
            ImageView loader = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.template;
            TemplateView template = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (template == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the root must be a FrameLayout for the
            // cast.
            return new FragmentSplashBinding((FrameLayout) rootView, admobFullscreenBinding,
                    buttonNext, loader, template, text);
        }
        // The message carries the full resource name of the missing view's id.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
