/*
 * Two RecyclerView adapters over fixed lists. ImagesAdapter hands each string to Glide for its
 * row's ImageView. DownloadAdapter shows each Attach's name and forwards taps to the caller's
 * onClick. Both read their list by position, and neither list changes after construction, so the
 * item count never changes.
 */
package com.dalnevio.watermelonnn.mod

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnevio.watermelonnn.mod.rest.Attach

/** The mod's images, one under another, loaded with Glide. */
class ImagesAdapter(private val images: List<String>) :
    RecyclerView.Adapter<ImagesAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * The root of item_image must itself be an ImageView, because the cast throws otherwise; the
     * Holder wraps that same view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_image, parent, false) as ImageView
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.image).load(images[position]).into(holder.image)
    }

    override fun getItemCount() = images.size
}

/** The mod's files by name; a tap hands that file's Attach to onClick. */
class DownloadAdapter(private val files: List<Attach>, private val onClick: (Attach) -> Unit) :
    RecyclerView.Adapter<DownloadAdapter.Holder>() {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The root of item_file must be a TextView for this cast to succeed.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_file, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = files[position].name
        /**
         * The listener is replaced on every bind, so a recycled holder fires for the row it now
         * shows.
         */
        holder.name.setOnClickListener { onClick(files[position]) }
    }

    override fun getItemCount() = files.size
}
