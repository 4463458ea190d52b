/*
 * Maps activity_detail's views to typed fields by looking each one up by id once, so callers read
 * fields instead of calling findViewById. The two inflate overloads create the layout and hand its
 * root to bind. bind checks the views in declaration order and either returns a fully populated
 * binding or throws, naming the first absent id. The admob_fullscreen child is wrapped in its own
 * AdUnifiedBinding, which applies the same check to the ad's inner views.
 */
package com.dalnevio.watermelonnn.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevio.watermelonnn.mod.R;
import com.dalnevio.watermelonnn.mod.ad.TemplateView;

/** View Binding sinifi — activity_detail.xml */
public final class ActivityDetailBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;
    /**
     * A nested binding over the fullscreen ad container; its fields reach the headline, body,
     * call-to-action and close views.
     */
    @NonNull public final AdUnifiedBinding admobFullscreen;
    @NonNull public final TextView buttonNext;
    @NonNull public final TextView itemDescription;
    @NonNull public final ImageView itemPromo;
    @NonNull public final TextView itemTitle;
    @NonNull public final ImageView loader;
    @NonNull public final LinearLayout progress;
    /**
     * template and template2 are two separate TemplateView instances, and each inflated its own ad
     * layout while this layout was inflated.
     */
    @NonNull public final TemplateView template;
    @NonNull public final TemplateView template2;

    private ActivityDetailBinding(
            @NonNull FrameLayout rootView,
            @NonNull AdUnifiedBinding admobFullscreen,
            @NonNull TextView buttonNext,
            @NonNull TextView itemDescription,
            @NonNull ImageView itemPromo,
            @NonNull TextView itemTitle,
            @NonNull ImageView loader,
            @NonNull LinearLayout progress,
            @NonNull TemplateView template,
            @NonNull TemplateView template2) {
        this.rootView = rootView;
        this.admobFullscreen = admobFullscreen;
        this.buttonNext = buttonNext;
        this.itemDescription = itemDescription;
        this.itemPromo = itemPromo;
        this.itemTitle = itemTitle;
        this.loader = loader;
        this.progress = progress;
        this.template = template;
        this.template2 = template2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from XML are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the real parent with attachToParent false still builds correct LayoutParams for
        // the root. The add is done separately, so bind always gets the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any lookup jump straight to the throw below. id is set before
        // each lookup, so the message names the view that was not found.
        missingId: {
            id = R.id.admob_fullscreen;
            View admobFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (admobFullscreen == null) {
                break missingId;
            }
            // AdUnifiedBinding.bind throws its own NullPointerException if the ad container lacks
            // any of its inner views.
            AdUnifiedBinding admobFullscreenBinding = AdUnifiedBinding.bind(admobFullscreen);

            id = R.id.buttonNext;
            TextView buttonNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.itemDescription;
            TextView itemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemDescription == null) {
                break missingId;
            }

            id = R.id.itemPromo;
            ImageView itemPromo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemPromo == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.loader;
            ImageView loader = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearLayout progress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.template;
            TemplateView template = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (template == null) {
                break missingId;
            }

            id = R.id.template2;
            TemplateView template2 = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (template2 == null) {
                break missingId;
            }

            // The cast assumes the root of activity_detail is a FrameLayout; any other root type
            // throws ClassCastException here.
            return new ActivityDetailBinding((FrameLayout) rootView, admobFullscreenBinding,
                    buttonNext, itemDescription, itemPromo, itemTitle, loader, progress, template,
                    template2);
        }
        // Reached only through a break, with id still holding the missing view's resource id.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
