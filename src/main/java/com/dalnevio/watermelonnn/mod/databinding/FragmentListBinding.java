/*
 * Gives typed access to the fragment_list layout: a FrameLayout root holding a loader image, a
 * progress container and a RecyclerView. inflate creates the view and defers to bind. bind checks
 * the three children in order and throws naming the first one missing before it constructs the
 * holder.
 */
package com.dalnevio.watermelonnn.mod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevio.watermelonnn.mod.R;

/** View Binding sinifi — fragment_list.xml */
public final class FragmentListBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView loader;
    @NonNull public final LinearLayout progress;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Private; bind is the only caller and passes references already checked non-null.
     */
    private FragmentListBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView loader,
            @NonNull LinearLayout progress,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loader = loader;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the explicit addView below, so when attachToParent is true the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks with id set to its own ID. When several views are missing, the
        // order loader, progress, recyclerView decides which one is reported.
        missingId: {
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root passed to bind must be a FrameLayout, or this cast throws
            // ClassCastException.
            return new FragmentListBinding((FrameLayout) rootView, loader, progress, recyclerView);
        }
        // Only reached through a break; the message carries the full resource name of the missing
        // view rather than its numeric ID.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

}
