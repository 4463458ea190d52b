/*
 * Holds process-wide ad state. onCreate publishes the Application as instance. The companion's
 * flag and strings decide whether AppOpenAdManager and the fullscreen native loader request
 * anything, and which unit they request.
 */
package com.dalnevio.watermelonnn.mod

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The application. Its companion holds the settings that FieldsCallback reads from the server.
 */
class ApplicationApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Until this runs, reading the lateinit instance throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    /** Loads an app-open ad for the "Open" unit when ads are on, and keeps it. */
    class AppOpenAdManager {
        var appOpenAd: AppOpenAd? = null

        fun loadAd(activity: Activity) {
            // With ads off, the call returns before any request and leaves appOpenAd as it was.
            if (!add) return
            AppOpenAd.load(
                activity,
                open,
                AdRequest.Builder().build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        // Only success is handled, so a failed load leaves appOpenAd unchanged.
                        appOpenAd = ad
                    }
                },
            )
        }
    }

    companion object {
        /** Gives RestApi the server's address from the resources. */
        lateinit var instance: ApplicationApp
        var add = false
        var dislablenativesfortime = false
        var open = ""
        var button = ""
        var nativ_Spl = ""
        var nativ_Screen = ""
        var nativ_Screen_2 = ""
        /**
         * The only nullable string in the companion, so readers must handle null as well.
         */
        var nativ_Download: String? = ""
        var nativ_Fullscreen = ""
        var nativ_Dialog = ""
        var nativ_Last = ""
        var nativ_Opis = ""
        var nativ_Opis_2 = ""
        var nativ_Spis = ""
        var appOpenAdManager: AppOpenAdManager? = null
    }
}
