/*
 * Shows a Mod's name, preview and instruction images, with two native ads above a button that
 * leads on to DownloadActivity. Once the first ad loads or fails, loadSecondNative starts, so the
 * two requests run one after the other; each outcome reveals buttonNext, and the progress view
 * hides when the second request ends. With ads off or not allowed, both ad slots and the progress
 * view are hidden and the button appears at once. Pressing the button goes through
 * tryShowNativeAds, and the move to DownloadActivity happens in its close callback.
 */
package com.dalnevio.watermelonnn.mod

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dalnevio.watermelonnn.mod.databinding.ActivityInstructionBinding
import com.dalnevio.watermelonnn.mod.rest.Mod

import io.appmetrica.analytics.AppMetrica

class InstructionActivity : AppCompatActivity() { private lateinit var binding: ActivityInstructionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstructionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The Mod is read from the "item" Serializable extra; a missing extra makes the non-null
        // cast throw.
        val item = intent.getSerializableExtra("item") as Mod

        binding.itemTitle.text = item.name

        Glide.with(this)
            .load(item.preview)
            .into(binding.itemPromo)

        // asGif makes Glide decode the raw loader resource as an animated GIF.
        Glide.with(this)
            .asGif()
            .load(R.raw.loader)
            .into(binding.loader)

        if (ApplicationApp.add && isCanShowNative(this)) {
            binding.template.visibility = View.VISIBLE
            val builder = AdLoader.Builder(this, ApplicationApp.nativ_Screen)
            builder.forNativeAd { unifiedNativeAd: NativeAd ->
                if (this.isDestroyed) {
                    return@forNativeAd
                }
                AppMetrica.reportEvent("nat_instruction")
                binding.template.nativeAd = unifiedNativeAd
                unifiedNativeAd.setOnPaidEventListener {
                    sendImpressionToFirebase(
                        it,
                        ApplicationApp.nativ_Screen,
                        this
                    )
                }
                // The second ad is requested only after the first one loads, or fails below, so
                // the two loads never overlap.
                loadSecondNative()
                reportShown(
                    this,
                    "instruction"
                )
                binding.buttonNext.visibility = View.VISIBLE
            }
            val adOptions = NativeAdOptions.Builder()
                .build()
            builder.withNativeAdOptions(adOptions)
            val adListener: AdListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed first ad still reveals the button and moves on to the second ad, so
                    // the screen does not stay stuck waiting.
                    binding.buttonNext.visibility = View.VISIBLE

                    loadSecondNative()
                    AppMetrica.reportEvent("pereliv_instruction")
                }

                override fun onAdClicked() {
                    binding.template.visibility = View.GONE
                    saveClick(this@InstructionActivity, "instruction")
                }
            }
            builder.withAdListener(adListener)
            builder.build().loadAd(AdRequest.Builder().build())
        } else {
            // Without ads, no callback will later hide the progress view or show the button, so
            // both happen here.
            binding.progress.visibility = View.GONE
            binding.template.visibility = View.GONE
            binding.template2.visibility = View.GONE
            binding.buttonNext.visibility = View.VISIBLE

        }


        binding.recyclerViewImages.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewImages.adapter = ImagesAdapter(item.images)

        binding.buttonNext.setOnClickListener {
            showFullscreenNativeAd(item)
        }
    }

    private fun showFullscreenNativeAd(item: Mod) {
        tryShowNativeAds(
            this@InstructionActivity,
            binding.admobFullscreen.nativeAdView, object : onNativeClosed {
                override fun closed() {
                    // The Mod is passed on under the same "item" key this screen reads, and
                    // finish() takes this screen off the back stack.
                    val downloadScreen = Intent(this@InstructionActivity, DownloadActivity::class.java)
                    downloadScreen.putExtra("item", item)

                    startActivity(downloadScreen)
                    finish()
                }
            }
        )
    }

    private fun loadSecondNative() {
        // The second slot stays hidden until its own ad arrives.
        binding.template2.visibility = View.GONE

        val builder = AdLoader.Builder(this, ApplicationApp.nativ_Screen_2)
        builder.forNativeAd { unifiedNativeAd: NativeAd ->
            if (this.isDestroyed) {
                return@forNativeAd
            }
            AppMetrica.reportEvent("nat_instruction_2")

            binding.template2.nativeAd = unifiedNativeAd
            binding.template2.visibility = View.VISIBLE
            // Only the second ad's outcome hides the progress view, because that view covers the
            // whole chain of loads.
            binding.progress.visibility = View.GONE

            unifiedNativeAd.setOnPaidEventListener {
                sendImpressionToFirebase(
                    it,
                    ApplicationApp.nativ_Screen_2,
                    this
                )
            }
            reportShown(
                this,
                "instruction_2"
            )
            binding.buttonNext.visibility = View.VISIBLE

        }
        val adOptions = NativeAdOptions.Builder()
            .build()
        builder.withNativeAdOptions(adOptions)
        val adListener: AdListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                binding.buttonNext.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE

                // This failure reports the same event name as the first ad's failure, so the name
                // alone does not tell the two slots apart.
                AppMetrica.reportEvent("pereliv_instruction")
            }

            override fun onAdClicked() {
                // A clicked second ad is hidden and logged under the same "instruction" key as the
                // first slot.
                binding.template2.visibility = View.GONE
                saveClick(this@InstructionActivity, "instruction")
            }
        }
        builder.withAdListener(adListener)
        builder.build().loadAd(AdRequest.Builder().build())
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
