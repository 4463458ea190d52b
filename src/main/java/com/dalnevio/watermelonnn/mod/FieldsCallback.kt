/*
 * Handles the reply to the remote settings request that SplashFragment enqueues. When the body's
 * info.status is true, each data entry is matched by name and its key is copied into a field of
 * ApplicationApp, with "Add" and "Dislablenativesfortime" turned into booleans. A CAS interstitial
 * manager is then initialized on the fragment's activity. Only when its consent flow is dismissed
 * do the fullscreen native load, the fragment's open ad and a new AppOpenAdManager start, so those
 * loads see the settings just written. A failed request only reveals the next button.
 */
package com.dalnevio.watermelonnn.mod

import android.util.Log
import android.view.View
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.ConsentFlow
import com.cleversolutions.ads.android.CAS
import com.dalnevio.watermelonnn.mod.rest.GetFields
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FieldsCallback(private val fragment: SplashFragment) : Callback<GetFields> {

    override fun onResponse(call: Call<GetFields>, response: Response<GetFields>) {
        // Replies that arrive after the fragment is detached are dropped, because the later steps
        // need its activity and binding.
        if (!fragment.isAdded) return
        val fields = response.body()
        // A null body or a false status leaves ApplicationApp untouched and skips all ad setup.
        if (fields != null) if (fields.info.status) {
            // Entries are applied in order, so a repeated name keeps its last key; names not
            // listed in the when are ignored.
            for (i in fields.data) {
                Log.e("CASee", i.name + ":" + i.key)
                when (i.name) {
                    "Add" -> {
                        // Only the exact key "1" enables ads; for example "0" or "true" both set
                        // add to false.
                        ApplicationApp.add = i.key == "1"
                    }

                    "Nativ_Spl" -> ApplicationApp.nativ_Spl = i.key
                    "Nativ_Screen_2" -> ApplicationApp.nativ_Screen_2 = i.key
                    "Nativ_Download" -> ApplicationApp.nativ_Download = i.key
                    "Nativ_Screen" -> ApplicationApp.nativ_Screen = i.key
                    "Nativ_Fullscreen" -> ApplicationApp.nativ_Fullscreen = i.key
                    "Nativ_Dialog" -> ApplicationApp.nativ_Dialog = i.key
                    "Nativ_Last" -> ApplicationApp.nativ_Last = i.key
                    "Nativ_Opis" -> ApplicationApp.nativ_Opis = i.key
                    "Nativ_Opis_2" -> ApplicationApp.nativ_Opis_2 = i.key
                    "Nativ_Spis" -> ApplicationApp.nativ_Spis = i.key
                    "Button" -> ApplicationApp.button = i.key

                    "Open" -> ApplicationApp.open = i.key
                    "Dislablenativesfortime" -> ApplicationApp.dislablenativesfortime = i.key == "1"
                }
            }
            // If the activity is already gone, the settings are kept but no ad manager is built.
            fragment.activity?.let { activity ->
                CAS.buildManager()
                    .withManagerId("com.mobs.watermelonnn.mod")
                    .withTestAdMode(false)
                    .withConsentFlow(ConsentFlow().withDismissListener {
                        // These calls run only from the dismiss listener, so loadOpen reads the
                        // add and open values stored by the loop above.
                        loadFullscreenNativeAd(activity)
                        fragment.loadOpen()
                        ApplicationApp.appOpenAdManager = ApplicationApp.AppOpenAdManager()
                        ApplicationApp.appOpenAdManager?.loadAd(activity);
                    })
                    .withAdTypes(AdType.Interstitial)
                    .initialize(activity)
            }
        }
    }

    override fun onFailure(call: Call<GetFields>, t: Throwable) {
        // Showing the button lets the user leave the splash without any remote settings.
        fragment.binding.buttonNext.visibility = View.VISIBLE
    }
}
