/*
 * Splash screen that fetches remote settings, shows an app-open ad and a native banner, and then
 * lets the user continue to ListFragment. onViewCreated binds the view, plays a loader GIF and
 * enqueues getApp with a FieldsCallback, which later calls loadOpen. loadOpen shows an app-open ad
 * and, whether or not it loads, moves on to loadNative, which either fills the template view or
 * hides the loader. The next button is the only way out: when add is true it goes through a
 * fullscreen native ad whose close callback opens ListFragment, and otherwise it opens
 * ListFragment directly.
 */
package com.dalnevio.watermelonnn.mod

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.android.CAS
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dalnevio.watermelonnn.mod.databinding.FragmentSplashBinding
import com.dalnevio.watermelonnn.mod.rest.RestApi
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashFragment : Fragment(R.layout.fragment_splash) {


    /**
     * Assigned in onViewCreated, so every callback that touches views must run after that point.
     */
    lateinit var binding: FragmentSplashBinding
    /**
     * Fallback posted by loadNative so the next button appears after five seconds even if the
     * native ad neither loads nor fails.
     */
    var runnable: Runnable = Runnable {
        binding.buttonNext.visibility = View.VISIBLE
    }
    /**
     * Bound to the main looper so the posted runnable can change views.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSplashBinding.bind(view)
        AppMetrica.reportEvent("splash")
        Glide.with(this).asGif().load(R.raw.loader).into(binding.loader)
        // Retrofit's enqueue runs the request in the background and, on Android, delivers
        // FieldsCallback on the main thread, where it updates views.
        CoroutineScope(Dispatchers.IO).launch {
            val call = RestApi.create()
            call.getApp().enqueue(FieldsCallback(this@SplashFragment))
        }

        binding.buttonNext.setOnClickListener {
            // add is read at click time, so a click made before the settings arrive uses whatever
            // value ApplicationApp already holds.
            if (ApplicationApp.add)
                showFullscreenNativeAd()
            else
                (requireActivity() as MainActivity).showFragment(ListFragment())
        }
    }

    fun loadOpen() {
        // When ads are off, no ad is requested and the button is shown at once.
        if (ApplicationApp.add) {
            AppOpenAd.load(
                requireContext(),
                ApplicationApp.open,
                AdRequest.Builder().build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        // The load can finish after the fragment is detached, and requireActivity
                        // would throw then.
                        if (!isAdded) return
                        AppMetrica.reportEvent("open")
                        // The native request starts before the open ad is shown, so the banner can
                        // load while the open ad covers the screen.
                        loadNative()
                        ad.show(requireActivity())
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        if (!isAdded) return
                        // A failed open ad still continues to the native step, so the splash
                        // always reaches a visible button.
                        loadNative()
                    }
                },
            )
        } else
            binding.buttonNext.visibility = View.VISIBLE

    }

    override fun onDestroy() {
        // Cancels the pending five-second fallback so it cannot run once the fragment is
        // destroyed.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    companion object {
        /**
         * Builds a CAS interstitial manager with the same id as FieldsCallback but without a
         * consent flow.
         */
        fun getAdManager(activity: Activity): MediationManager {
            return CAS.buildManager()
                .withTestAdMode(false)
                .withManagerId("com.mobs.watermelonnn.mod")
                .withAdTypes(AdType.Interstitial)
                .initialize(activity)
        }
    }


    fun loadNative() {
        // Both checks must pass; otherwise the else branch hides the loader and shows the button
        // immediately.
        if (isCanShowNative(requireContext()) && ApplicationApp.add) {
            // The timer starts before the request, so a slow load still reveals the button after
            // 5000 ms.
            handler.postDelayed(runnable, 5000)
            AdLoader.Builder(requireContext(), ApplicationApp.nativ_Spl).forNativeAd {
                if (!isAdded) return@forNativeAd
                binding.loader.setVisibility(View.GONE)
                binding.text.setVisibility(View.GONE)
                binding.template.setNativeAd(it)
                binding.buttonNext.setVisibility(View.VISIBLE)
                binding.template.setVisibility(View.VISIBLE)
                // Each paid event is forwarded together with the nativ_Spl unit id.
                it.setOnPaidEventListener { adValue ->
                    sendImpressionToFirebase(adValue, ApplicationApp.nativ_Spl, requireContext())
                }
                reportShown(requireContext(), "splash")
                AppMetrica.reportEvent("nat_splash")
            }.withAdListener(object : AdListener() {
                // On failure the screen ends in the same state as the else branch, and a separate
                // event is reported.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    if (!isAdded) return
                    binding.loader.setVisibility(View.GONE)
                    binding.text.setVisibility(View.GONE)
                    binding.buttonNext.setVisibility(View.VISIBLE)
                    binding.template.visibility = View.GONE
                    AppMetrica.reportEvent("pereliv_splash")
                }

                override fun onAdClicked() {
                    binding.template.visibility = View.GONE
                    saveClick(requireContext(), "splash")
                }


            }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()
                .loadAd(AdRequest.Builder().build())
        } else {
            binding.loader.setVisibility(View.GONE)
            binding.text.setVisibility(View.GONE)
            binding.buttonNext.setVisibility(View.VISIBLE)
            binding.template.visibility = View.GONE
        }
    }


    private fun showFullscreenNativeAd() {
        // Navigation happens only inside closed, once the fullscreen native ad is dismissed.
        tryShowNativeAds(
            requireActivity(),
            binding.admobFullscreen.nativeAdView, object : onNativeClosed {
                override fun closed() {
                    (requireActivity() as MainActivity).showFragment(ListFragment())
                    // After navigating, nativeAd is cleared and a fresh fullscreen load is started
                    // for the next time.
                    nativeAd = null
                    loadFullscreenNativeAd(requireActivity())
                }
            })
    }


}
