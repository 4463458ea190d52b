/*
 * Gives typed access to the views of the activity_open layout, whose root is a LinearLayout.
 * inflate creates the view and hands the root to bind. bind looks up the five required children in
 * order and throws naming the first one absent; otherwise it builds the holder, whose references
 * are final.
 */
package com.dalnevio.watermelonnn.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevio.watermelonnn.mod.R;
import com.dalnevio.watermelonnn.mod.ad.TemplateView;

public final class ActivityOpenBinding implements ViewBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView buttonNext;
    @NonNull public final CardView cardAd;
    @NonNull public final LinearLayout cardButton;
    @NonNull public final TextView itemTitle;
    @NonNull public final TemplateView template;

    /**
     * Private so only bind, after every lookup has succeeded, can create an instance.
     */
    private ActivityOpenBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView buttonNext,
            @NonNull CardView cardAd,
            @NonNull LinearLayout cardButton,
            @NonNull TextView itemTitle,
            @NonNull TemplateView template) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.cardAd = cardAd;
        this.cardButton = cardButton;
        this.itemTitle = itemTitle;
        this.template = template;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent container and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; attaching happens below, and a null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpenBinding bind(@NonNull View rootView) {
        int id;
        // A break here means the lookup just made returned null, and id still holds that lookup's
        // ID for the message below.
        missingId: {
            id = R.id.buttonNext;
            TextView buttonNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.cardAd;
            // Like each cast here, this throws ClassCastException rather than reaching the null
            // check if the found view has a different type.
            CardView cardAd = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardAd == null) {
                break missingId;
            }

            id = R.id.cardButton;
            LinearLayout cardButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardButton == null) {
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

            // The bound view must be a LinearLayout, or this cast throws.
            return new ActivityOpenBinding((LinearLayout) rootView, buttonNext, cardAd, cardButton,
                    itemTitle, template);
        }
        // For example, if cardButton is absent, buttonNext and cardAd resolve, then the break
        // carries R.id.cardButton here to be turned into its resource name.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
