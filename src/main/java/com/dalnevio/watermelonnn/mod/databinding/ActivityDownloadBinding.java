/*
 * Binds activity_download's views to fields in one pass, so the download screen can reach its
 * banner, image, title, file list, progress and ads directly. Every view is required except
 * loader. bind either returns a complete binding or throws, naming the first required id that is
 * missing. The admob_fullscreen container becomes a nested AdUnifiedBinding that validates its own
 * views.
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

/** View Binding sinifi — activity_download.xml */
public final class ActivityDownloadBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final AdUnifiedBinding admobFullscreen;
    @NonNull public final LinearLayout itemBanner;
    @NonNull public final ImageView itemImage;
    @NonNull public final TextView itemTitle;
    /**
     * The only optional view here: it is null when the layout has no loader, so callers must check
     * it before use.
     */
    @Nullable public final ImageView loader;
    @NonNull public final LinearLayout progress;
    @NonNull public final RecyclerView recyclerViewDownload;
    @NonNull public final TemplateView template;

    private ActivityDownloadBinding(
            @NonNull FrameLayout rootView,
            @NonNull AdUnifiedBinding admobFullscreen,
            @NonNull LinearLayout itemBanner,
            @NonNull ImageView itemImage,
            @NonNull TextView itemTitle,
            @Nullable ImageView loader,
            @NonNull LinearLayout progress,
            @NonNull RecyclerView recyclerViewDownload,
            @NonNull TemplateView template) {
        this.rootView = rootView;
        this.admobFullscreen = admobFullscreen;
        this.itemBanner = itemBanner;
        this.itemImage = itemImage;
        this.itemTitle = itemTitle;
        this.loader = loader;
        this.progress = progress;
        this.recyclerViewDownload = recyclerViewDownload;
        this.template = template;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent, so the root gets no LayoutParams
        // from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for LayoutParams. The root is added explicitly, so bind
        // receives the inflated root either way.
        View root = inflater.inflate(R.layout.activity_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup sets id first, so the throw below reports the right resource name.
        missingId: {
            id = R.id.admob_fullscreen;
            View admobFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (admobFullscreen == null) {
                break missingId;
            }
            // Binding the ad container here also checks its headline, body, call-to-action and
            // close views.
            AdUnifiedBinding admobFullscreenBinding = AdUnifiedBinding.bind(admobFullscreen);

            id = R.id.itemBanner;
            LinearLayout itemBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemBanner == null) {
                break missingId;
            }

            id = R.id.itemImage;
            ImageView itemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemImage == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // loader is looked up without setting id and without a null check. Its absence never
            // breaks out of the block and never changes the reported id.
            ImageView loader = (ImageView) ViewBindings.findChildViewById(rootView, R.id.loader);

            id = R.id.progress;
            LinearLayout progress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.recyclerViewDownload;
            RecyclerView recyclerViewDownload =
                    (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewDownload == null) {
                break missingId;
            }

            id = R.id.template;
            TemplateView template = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (template == null) {
                break missingId;
            }

            // Casts the root to FrameLayout and passes loader through as found, whether null or
            // not.
            return new ActivityDownloadBinding((FrameLayout) rootView, admobFullscreenBinding,
                    itemBanner, itemImage, itemTitle, loader, progress, recyclerViewDownload,
                    template);
        }
        // Only a break reaches this line, since the block otherwise returns.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
