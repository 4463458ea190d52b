/*
 * Fetches the mod list asynchronously when the view is created and replaces the progress with a
 * RecyclerView once the call ends. On Android, Retrofit's enqueue delivers both callbacks on the
 * main thread, which is what lets them touch the views directly. Each bound row opens the detail
 * screen with its Mod.
 */
package com.dalnevio.watermelonnn.mod

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalnevio.watermelonnn.mod.databinding.FragmentListBinding
import com.dalnevio.watermelonnn.mod.rest.Mod
import com.dalnevio.watermelonnn.mod.rest.RestApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The mods that the server lists, name and preview each. A tap opens DetailActivity with that Mod.
 */
class ListFragment : Fragment(R.layout.fragment_list) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentListBinding.bind(view)
        // The loader GIF comes from a raw resource and animates while the request is in flight.
        Glide.with(this).asGif().load(R.raw.loader).into(binding.loader)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The progress stays until the list arrives or the request fails.
        RestApi.create().getMods().enqueue(object : Callback<List<Mod>> {
            override fun onResponse(call: Call<List<Mod>>, response: Response<List<Mod>>) {
                binding.progress.visibility = View.GONE
                // body() is null for a non-2xx response, so orEmpty turns an error reply into an
                // empty list instead of a crash.
                binding.recyclerView.adapter = ModsAdapter(response.body().orEmpty())
            }

            override fun onFailure(call: Call<List<Mod>>, t: Throwable) {
                // On a network failure no adapter is ever set, so only the progress is hidden and
                // the list stays blank.
                binding.progress.visibility = View.GONE
            }
        })
    }

    private class ModsAdapter(private val mods: List<Mod>) :
        RecyclerView.Adapter<ModsAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: TextView = view.findViewById(R.id.itemName)
            val preview: ImageView = view.findViewById(R.id.itemPreview)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_mod, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val mod = mods[position]
            holder.name.text = mod.name
            Glide.with(holder.preview).load(mod.preview).into(holder.preview)
            // The click listener captures this row's Mod. putExtra accepts it only because Mod is
            // Parcelable or Serializable, and it is sent under the key "item".
            holder.itemView.setOnClickListener {
                it.context.startActivity(
                    Intent(it.context, DetailActivity::class.java).putExtra("item", mod)
                )
            }
        }

        override fun getItemCount() = mods.size
    }
}
