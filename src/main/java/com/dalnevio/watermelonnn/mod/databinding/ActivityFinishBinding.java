/*
 * Binds activity_finish's views to typed fields: the install and other buttons, the promo image,
 * the title, an inline TemplateView and the fullscreen ad container. bind requires every view and
 * checks them in declaration order. If one is absent it throws with that view's resource name;
 * otherwise it returns a binding whose fields are all non-null.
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

/** View Binding sinifi — activity_finish.xml */
public final class ActivityFinishBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;
    /**
     * Wraps the admob_fullscreen view, so its headline, body, call-to-action and close fields are
     * reachable through this binding.
     */
    @NonNull public final AdUnifiedBinding admobFullscreen;
    @NonNull public final TextView buttonInstall;
    @NonNull public final TextView buttonOther;
    @NonNull public final ImageView itemPromo;
    @NonNull public final TextView itemTitle;
    @NonNull public final TemplateView template;

    private ActivityFinishBinding(
            @NonNull FrameLayout rootView,
            @NonNull AdUnifiedBinding admobFullscreen,
            @NonNull TextView buttonInstall,
            @NonNull TextView buttonOther,
            @NonNull ImageView itemPromo,
            @NonNull TextView itemTitle,
            @NonNull TemplateView template) {
        this.rootView = rootView;
        this.admobFullscreen = admobFullscreen;
        this.buttonInstall = buttonInstall;
        this.buttonOther = buttonOther;
        this.itemPromo = itemPromo;
        this.itemTitle = itemTitle;
        this.template = template;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the layout_ attributes on the root are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinishBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against the parent only for LayoutParams, then attaches by hand when asked. The
        // returned binding's root is therefore the inflated layout, not the parent.
        View root = inflater.inflate(R.layout.activity_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinishBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw, carrying
        // whichever id was set last.
        missingId: {
            id = R.id.admob_fullscreen;
            View admobFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (admobFullscreen == null) {
                break missingId;
            }
            // The nested bind throws on its own if the ad container is missing one of its inner
            // views, before the remaining lookups here run.
            AdUnifiedBinding admobFullscreenBinding = AdUnifiedBinding.bind(admobFullscreen);

            id = R.id.buttonInstall;
            TextView buttonInstall = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonInstall == null) {
                break missingId;
            }

            id = R.id.buttonOther;
            TextView buttonOther = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonOther == null) {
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

            id = R.id.template;
            TemplateView template = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (template == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ActivityFinishBinding((FrameLayout) rootView, admobFullscreenBinding,
                    buttonInstall, buttonOther, itemPromo, itemTitle, template);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
