/*
 * Shared ad helpers. loadFullscreenNativeAd fills the global nativeAd ahead of time,
 * tryShowNativeAds later renders it through TemplateView.show, and the report functions send
 * matching events to AppMetrica and Firebase. Clicks go through saveClick, which stores the
 * timestamp that isCanShowNative compares against a 24-hour window when the pause flag is on. The
 * download helper runs a blocking fetch on the caller's coroutine and switches to the main thread
 * for UI work.
 */
package com.dalnevio.watermelonnn.mod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import android.os.Bundle
import com.dalnevio.watermelonnn.mod.ad.TemplateView
import com.dalnevio.watermelonnn.mod.databinding.AdUnifiedBinding
import com.dalnevio.watermelonnn.mod.rest.Attach
import com.dalnevio.watermelonnn.mod.rest.RestApi
import io.appmetrica.analytics.AppMetrica
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Preference key holding the time of the last native click, in epoch ms.
 */
val key = "nativeClicked"

fun sendImpressionToFirebase(ad: AdValue, unitId: String, context: Context) {
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val adparams = Bundle()
    // Platform, currency, source and format are fixed strings; only the unit id and the paid value
    // vary per call.
    adparams.putString("ad_platform", "CAS")
    adparams.putString("ad_unit_name", unitId)
    adparams.putString("currency", "USD")
    adparams.putString("ad_source", "Google Ads")
    adparams.putString("ad_format", "Native")
    // Converts micros to currency units: 1,250,000 micros gives 1.25.
    adparams.putDouble("value", ad.valueMicros / 1000000.0)
    mFirebaseAnalytics.logEvent("ad_impression", adparams)
}

/**
 * True when the pause is off, no click is stored, or at least 24 h have passed since the last
 * click.
 */
fun isCanShowNative(activity: Context): Boolean {
    if (!ApplicationApp.dislablenativesfortime)
        return true
    val sharedPreferences: SharedPreferences =
        activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
    if (!sharedPreferences.contains(key))
        return true
    // The default 0 is never used, because contains was checked first. A clock set backwards makes
    // the difference negative, which is also under the window and keeps natives paused.
    val date = sharedPreferences.getLong(key, 0)
    // The window is 86,400,000 ms. A click 3 h ago gives 10,800,000, which is under the window, so
    // this returns false.
    return !((System.currentTimeMillis() - date) < (60 * 60 * 24 * 1000))
}

fun saveClick(activity: Context, placementName: String) {
    val sharedPreferences: SharedPreferences =
        activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
    val currentTimeMillis = System.currentTimeMillis()
    // apply() writes asynchronously. An immediate read in the same process still sees the new
    // value.
    sharedPreferences.edit().apply {
        putLong(key, currentTimeMillis)
    }.apply()
    // saveClick both starts the pause and reports the click, while reportClick alone only reports
    // it.
    reportClick(activity, placementName)
}

fun reportClick(context: Context, placementName: String) {
    // The event name includes the placement, for example "ad_clicked_splash".
    AppMetrica.reportEvent("ad_clicked_$placementName")
    FirebaseAnalytics.getInstance(context).logEvent("ad_clicked_$placementName", null)
}

fun reportShown(context: Context, placementName: String) {
    AppMetrica.reportEvent("ad_shown_$placementName")
    FirebaseAnalytics.getInstance(context).logEvent("ad_shown_$placementName", null)
}

fun  reportAdFailedShown(context: Context, placementName: String) {
    AppMetrica.reportEvent("ad_failed_shown_$placementName")
    FirebaseAnalytics.getInstance(context).logEvent("ad_failed_shown_$placementName", null)
}

/**
 * The fullscreen native ad loaded ahead, shown between screens by tryShowNativeAds.
 */
var nativeAd: NativeAd? = null

/**
 * Callback for the moment the fullscreen native is dismissed or found missing, so the caller can
 * move on either way.
 */
interface onNativeClosed {
    fun closed()
}

/**
 * When ads are on, loads the Nativ_Fullscreen unit into nativeAd.
 */
fun loadFullscreenNativeAd(activity: Activity) {
    if (!ApplicationApp.add) return
    // Each successful load overwrites the previous ad, so nativeAd holds the most recent one.
    AdLoader.Builder(activity, ApplicationApp.nativ_Fullscreen).forNativeAd { ad ->
        nativeAd = ad
        ad.setOnPaidEventListener { adValue ->
            sendImpressionToFirebase(adValue, ApplicationApp.nativ_Fullscreen, activity)
        }
    }.withAdListener(object : AdListener() {
        override fun onAdClicked() {
            // The placement name "fullscreen" ties this click to the shown and failed-shown events
            // that tryShowNativeAds logs.
            saveClick(activity, "fullscreen")
        }
    }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
        .loadAd(AdRequest.Builder().build())
}

/**
 * Shows the loaded fullscreen native in nativeAdView. Its close control hides the view and calls
 * closed(). Without a loaded ad, closed() is called at once.
 */
fun tryShowNativeAds(activity: Activity, nativeAdView: NativeAdView, onNativeClosed: onNativeClosed) {
    val ad = nativeAd
    if (ad == null) {
        reportAdFailedShown(activity, "fullscreen")
        // In this branch the caller's continuation runs synchronously, before tryShowNativeAds
        // returns.
        onNativeClosed.closed()
        return
    }
    val binding = AdUnifiedBinding.bind(nativeAdView)
    // Once an ad is shown, this close control is the only path to closed() here; the view stays
    // visible until it is tapped.
    binding.adClose.setOnClickListener {
        nativeAdView.visibility = View.GONE
        onNativeClosed.closed()
    }
    TemplateView.show(binding, ad)
    reportShown(activity, "fullscreen")
}

/**
 * Fetches the attach's file into filesDir under name, then, on the main thread, hides the progress
 * and asks for the storage permission that the copy to Downloads needs.
 */
suspend fun downloadFile(attach: Attach, activity: DownloadActivity, name: String, context: Context) {
    val saved = try {
        val body = RestApi.create().downloadFile(attach.url).execute().body()
        // The && skips writing when the body is null, and writeResponseBodyToDisk's result decides
        // saved. execute() runs synchronously, so the caller must already be off the main thread.
        body != null && activity.writeResponseBodyToDisk(body, name)
    } catch (e: IOException) {
        // Only IOException maps to false; any other exception escapes to the coroutine.
        false
    }
    // fileSelect is set before the thread switch, so it is in place when checkPermission runs.
    if (saved) activity.fileSelect = File(context.filesDir, name)
    withContext(Dispatchers.Main) {
        // The progress hides on both outcomes; a failed download ends here without any message.
        activity.binding.progress.visibility = View.GONE
        if (saved) activity.checkPermission()
    }
}

/**
 * Tells the user the file is in Downloads, then opens FinishActivity with the same mod.
 */
fun notifySaved(activity: DownloadActivity) {
    Toast.makeText(activity, R.string.saved, Toast.LENGTH_SHORT).show()
    activity.startActivity(Intent(activity, FinishActivity::class.java).putExtra("item", activity.item))
}
