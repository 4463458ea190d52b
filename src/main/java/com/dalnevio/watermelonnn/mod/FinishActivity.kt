/*
 * Shows the last screen for a chosen Mod: its preview and name, an install button that hands the
 * mod's last file to another app through a content URI, a button back to MainActivity, an inline
 * native ad and a rating prompt. When ApplicationApp.add is set, both buttons first go through
 * tryShowNativeAds, and the real action runs in the onNativeClosed callback. That callback also
 * clears nativeAd and calls loadFullscreenNativeAd.
 */
package com.dalnevio.watermelonnn.mod

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dalnevio.watermelonnn.mod.databinding.ActivityFinishBinding
import com.dalnevio.watermelonnn.mod.rest.Mod

import io.appmetrica.analytics.AppMetrica

import java.io.File

class FinishActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFinishBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinishBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The Mod comes in as a Serializable extra under "item"; if the extra is missing, the cast
        // to a non-null type throws.
        val item = intent.getSerializableExtra("item") as Mod


        Glide.with(this)
            .load(item.preview)
            .into(binding.itemPromo)
        binding.itemTitle.text = item.name

        binding.buttonOther.setOnClickListener {
            if (ApplicationApp.add) {
                showFullscreenNativeAd()
            } else {
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }

        binding.buttonInstall.setOnClickListener {
            if (ApplicationApp.add) {
                // The file to install is the last entry of item.files, looked up by name in
                // filesDir; an empty list makes last() throw NoSuchElementException.
                showInstallFullscreenNativeAd(File(filesDir, item.files.last().name))
            } else {
                installMod(File(filesDir, item.files.last().name))
            }
        }

        // The inline ad is requested only when ads are on and isCanShowNative allows it; otherwise
        // its template is hidden so it leaves no empty space.
        if (ApplicationApp.add && isCanShowNative(this)) {
            binding.template.visibility = View.VISIBLE
            val builder = AdLoader.Builder(this, ApplicationApp.nativ_Last)
            builder.forNativeAd { unifiedNativeAd: NativeAd ->
                if (this.isDestroyed) {
                    return@forNativeAd
                }
                binding.template.nativeAd = unifiedNativeAd
                unifiedNativeAd.setOnPaidEventListener {
                    sendImpressionToFirebase(
                        it,
                        ApplicationApp.nativ_Last,
                        this
                    )
                }
                reportShown(
                    this,
                    "final"
                )
                AppMetrica.reportEvent("nat_finish")
            }
            val adOptions = NativeAdOptions.Builder()
                .build()
            builder.withNativeAdOptions(adOptions)
            val adListener: AdListener = object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AppMetrica.reportEvent("pereliv_finish")
                }

                override fun onAdClicked() {
                    // A clicked ad is removed from this screen, and the click is recorded under
                    // the "final" key.
                    binding.template.visibility = View.GONE
                    saveClick(this@FinishActivity, "final")
                }
            }
            builder.withAdListener(adListener)
            builder.build().loadAd(AdRequest.Builder().build())
        } else {
            binding.template.visibility = View.GONE
        }

        // The rating dialog is built in onCreate, so it shows again whenever the activity is
        // recreated.
        showRateDialog()
    }

    private fun showFullscreenNativeAd() {
        tryShowNativeAds(
            this,
            binding.admobFullscreen.nativeAdView, object : onNativeClosed {
                override fun closed() {
                    val returnTo = Intent(this@FinishActivity, MainActivity::class.java)

                    binding.admobFullscreen.nativeAdView.visibility = View.GONE
                    nativeAd = null
                    loadFullscreenNativeAd(this@FinishActivity)

                    startActivity(returnTo)
                }
            }
        )
    }

    private fun showInstallFullscreenNativeAd(item: File) {
        tryShowNativeAds(
            this,
            binding.admobFullscreen.nativeAdView, object : onNativeClosed {
                override fun closed() {
                    installMod(item)
                    nativeAd = null
                    loadFullscreenNativeAd(this@FinishActivity)
                    binding.admobFullscreen.nativeAdView.visibility = View.GONE
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun installMod(file: File) {
        // FileProvider turns the private file into a content URI under the authority packageName +
        // ".provider"; the file must lie in a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        val importUri = FileProvider.getUriForFile(
            this,
            packageName + ".provider",
            file
        )
        val intent = Intent(Intent.ACTION_VIEW)
        // The MIME type decides which installed app can open the world file; the read-grant flag
        // lets that app read the content URI, which it could not do otherwise.
        intent.setDataAndType(importUri, "application/mcworld")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Minecraft PE is not installed on your device, or its version is outdated. Please install the game and try again.")
                .setPositiveButton("ok", null)
                .show()
        }
    }

    private fun showRateDialog() {
        val ratingView =
            LayoutInflater.from(this).inflate(R.layout.dialog_rate, null, false)
        val ratingBar =
            ratingView.findViewById<RatingBar>(R.id.rating_bar)
        val rateNoView =
            ratingView.findViewById<TextView>(R.id.rateNo)

        val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setView(ratingView)
            .show()

        rateNoView.setOnClickListener {
            // Only ratings of 4 or more send the user to the store listing; lower ratings,
            // including an untouched bar, just close the dialog. The market scheme targets the
            // store app, and the https page is the fallback when nothing handles it.
            if (ratingBar.rating >= 4) {
                val packageName = this.packageName
                try {
                    this.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + packageName)
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    this.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + packageName)
                        )
                    )
                }
            }

            // The dialog closes after any choice, whether or not the store was opened.
            dialog.dismiss()
        }
    }
}
