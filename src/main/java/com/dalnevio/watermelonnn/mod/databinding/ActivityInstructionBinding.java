/*
 * Gives typed access to the views of the activity_instruction layout. Either inflate overload
 * creates the layout and passes its root to bind. bind resolves every required child by ID, throws
 * naming the first one that is absent, and otherwise builds the holder through the private
 * constructor. The admob_fullscreen child is wrapped in its own AdUnifiedBinding rather than kept
 * as a plain view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevio.watermelonnn.mod.R;
import com.dalnevio.watermelonnn.mod.ad.TemplateView;

/** View Binding sinifi — activity_instruction.xml */
public final class ActivityInstructionBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it as a FrameLayout for the
     * ViewBinding contract.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final AdUnifiedBinding admobFullscreen;
    @NonNull public final TextView buttonNext;
    @NonNull public final TextView itemDescription;
    @NonNull public final ImageView itemPromo;
    @NonNull public final TextView itemTitle;
    @NonNull public final ImageView loader;
    @NonNull public final LinearLayout progress;
    @NonNull public final RecyclerView recyclerViewImages;
    @NonNull public final TemplateView template;
    @NonNull public final TemplateView template2;

    /**
     * Private so instances come only from bind, after every reference has been checked non-null;
     * each final field is set once here.
     */
    private ActivityInstructionBinding(
            @NonNull FrameLayout rootView,
            @NonNull AdUnifiedBinding admobFullscreen,
            @NonNull TextView buttonNext,
            @NonNull TextView itemDescription,
            @NonNull ImageView itemPromo,
            @NonNull TextView itemTitle,
            @NonNull ImageView loader,
            @NonNull LinearLayout progress,
            @NonNull RecyclerView recyclerViewImages,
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
        this.recyclerViewImages = recyclerViewImages;
        this.template = template;
        this.template2 = template2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstructionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params; the literal false
        // leaves attaching to the explicit addView below.
        View root = inflater.inflate(R.layout.activity_instruction, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstructionBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it still holds the ID of the lookup
        // that returned null.
        int id;
        // Any break skips the return and lands on the throw; the lookups run in a fixed order, so
        // when several views are absent only the first is reported.
        missingId: {
            id = R.id.admob_fullscreen;
            View admobFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (admobFullscreen == null) {
                break missingId;
            }
            AdUnifiedBinding admobFullscreenBinding = AdUnifiedBinding.bind(admobFullscreen);

            id = R.id.buttonNext;
            // The cast throws ClassCastException if a view with this ID exists but has another
            // type, which the null check below does not cover.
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

            id = R.id.recyclerViewImages;
            RecyclerView recyclerViewImages =
                    (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewImages == null) {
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

            // The cast requires the bound root to be a FrameLayout, so bind fails even when all
            // children are found if the root is another type.
            return new ActivityInstructionBinding((FrameLayout) rootView, admobFullscreenBinding,
                    buttonNext, itemDescription, itemPromo, itemTitle, loader, progress,
                    recyclerViewImages, template, template2);
        }
        // For example, if only template2 is absent, the nine earlier lookups succeed and id holds
        // R.id.template2, which getResourceName turns into its full name.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
