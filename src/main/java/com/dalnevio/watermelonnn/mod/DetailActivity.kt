/*
 * Shows one Mod passed in through the "item" extra, with its title, description and preview image,
 * then chains up to two native ad loads below it before revealing the Next button. The first ad
 * request runs only when ApplicationApp.add and isCanShowNative allow it. Whether that ad loads or
 * fails, loadNativeSecond starts the second request, and that request's callbacks hide the
 * progress view and show Next. Next leads to InstructionActivity with the same item, either
 * directly or after a fullscreen native ad closes.
 */
package com.dalnevio.watermelonnn.mod

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dalnevio.watermelonnn.mod.databinding.ActivityDetailBinding
import com.dalnevio.watermelonnn.mod.rest.Mod

import io.appmetrica.analytics.AppMetrica

class DetailActivity : AppCompatActivity() {

    private lateinit var binding : ActivityDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if the extra is missing or is not a Mod, so every caller must put a Mod
        // under "item".
        val item = intent.getSerializableExtra("item") as Mod

        binding.itemTitle.text = item.name
        binding.itemDescription.setText(item.description)

        Glide.with(this).load(item.preview)
            .into(binding.itemPromo)

        Glide.with(this).asGif().load(R.raw.loader)
            .into(binding.loader)

        // With ads off, the else branch shows Next at once and hides the progress view and both
        // templates, since no ad callback will ever run to do it.
        if (ApplicationApp.add && isCanShowNative(this)) {
            binding.template.visibility = View.VISIBLE
            AdLoader.Builder(this, ApplicationApp.nativ_Opis)
                .forNativeAd { ad: NativeAd ->
                    // Show the ad unless the activity is already gone.
                    if (isDestroyed) {
                        return@forNativeAd
                    }
                    binding.template.setNativeAd(ad)
                    // The second request starts only after the first ad is shown or has failed, so
                    // the two loads run one after the other, never in parallel.
                    loadNativeSecond()
                    ad.setOnPaidEventListener { adValue ->
                        sendImpressionToFirebase(adValue, ApplicationApp.nativ_Opis, this)
                    }
                    AppMetrica.reportEvent("nat_detail")
                    reportShown(this,"description")
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        AppMetrica.reportEvent("pereliv_detail")
                        // A failed first ad still hands over to the second slot, so Next is
                        // revealed by the second load's callbacks in both cases.
                        loadNativeSecond()
                    }

                    override fun onAdClicked() {
                        // A clicked ad's template is hidden, and the click is passed to saveClick
                        // under the "description" key.
                        binding.template.visibility = View.GONE
                        saveClick(this@DetailActivity,"description")
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build().loadAd(AdRequest.Builder().build())
        } else {
            binding.progress.visibility = View.GONE
            binding.template.visibility = View.GONE
            binding.template2.visibility = View.GONE
            binding.buttonNext.visibility = View.VISIBLE
        }

        binding.buttonNext.setOnClickListener {
            // ApplicationApp.add is read again at click time, so the current value decides the
            // path, not the one seen in onCreate.
            if (ApplicationApp.add) {
                showFullscreenNativeAd(item)
            } else {
                nextActivity(item)
            }
        }
    }

    private fun loadNativeSecond(){
        binding.template2.visibility = View.VISIBLE
        AdLoader.Builder(this, ApplicationApp.nativ_Opis_2)
            .forNativeAd { ad: NativeAd ->
                // Show the ad unless the activity is already gone.
                if (isDestroyed) {
                    return@forNativeAd
                }
                binding.template2.setNativeAd(ad)
                // Next becomes visible only on this success path or in onAdFailedToLoad below.
                binding.buttonNext.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                ad.setOnPaidEventListener { adValue ->
                    sendImpressionToFirebase(adValue, ApplicationApp.nativ_Opis_2, this)
                }
                AppMetrica.reportEvent("nat_detail_2")
                reportShown(this,"description_2")
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    binding.buttonNext.visibility = View.VISIBLE
                    binding.progress.visibility = View.GONE
                    AppMetrica.reportEvent("pereliv_detail_2")
                }

                override fun onAdClicked() {
                    binding.template2.visibility = View.GONE
                    saveClick(this@DetailActivity,"description_2")
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build().loadAd(AdRequest.Builder().build())

    }

    private fun showFullscreenNativeAd(item: Mod) = with(binding){
        // Navigation waits for the closed callback, so the next screen opens only after the
        // fullscreen ad is dismissed.
        tryShowNativeAds(this@DetailActivity, admobFullscreen.nativeAdView, object : onNativeClosed {
            override fun closed() {
                nextActivity(item)
                // Drops the ad held in nativeAd and asks loadFullscreenNativeAd for a new one.
                nativeAd = null
                loadFullscreenNativeAd(this@DetailActivity)
            }
        })
    }


    private fun nextActivity(item: Mod){
        startActivity(Intent(this, InstructionActivity::class.java).apply {
            putExtra("item", item)
        })
        // Finishing removes this screen from the back stack, so Back from InstructionActivity does
        // not return here.
        finish()
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
