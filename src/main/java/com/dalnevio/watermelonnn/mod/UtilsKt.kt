package com.dalnevio.watermelonnn.mod

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.FirebaseAnalytics
import android.os.Bundle
import io.appmetrica.analytics.AppMetrica

/**
 * Preference key holding the time of the last native click, in epoch ms.
 */
val key = "nativeClicked"

fun sendImpressionToFirebase(ad: AdValue, unitId: String, context: Context) {
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    val adparams = Bundle()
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
    val sharedPreferences2: SharedPreferences =
        activity.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
    val date = sharedPreferences2.getLong(key, 0)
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
