/*
 * Checks the ad rules under Robolectric, with the Google ad classes from stubs answering every
 * load on the main looper and AppMetrica events read back from the log. One test moves the stored
 * click time to probe the pause of natives, two set AdLoader.fill so an ad arrives, and the last
 * walks every screen with ads on and nothing filled, to see that none of them stalls.
 */
package com.dalnevio.watermelonnn.mod

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.dalnevio.watermelonnn.mod.ad.TemplateView
import com.google.android.gms.ads.AdLoader
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class AdsTest : AppTest() {

    /**
     * True once any event of exactly this name was logged; AppMetrica.reportEvent in stubs writes
     * each name as an info line under this tag.
     */
    private fun reported(event: String) = ShadowLog.getLogsForTag("AppMetrica").any { it.msg == event }

    @Test
    fun nativesPauseForADayAfterAClickWhenTheServerSaysSo() {
        val prefs = app.getSharedPreferences("myPreferences", Context.MODE_PRIVATE)
        val hour = 60 * 60 * 1000L
        // Pause off: a click just now still allows natives. Pause on: clicks 0 h and 3 h ago block
        // them, one 25 h ago allows them again, and with no stored time they are allowed.
        prefs.edit().putLong(key, System.currentTimeMillis()).commit()
        assertTrue(isCanShowNative(app))
        ApplicationApp.dislablenativesfortime = true
        assertFalse(isCanShowNative(app))
        prefs.edit().putLong(key, System.currentTimeMillis() - 3 * hour).commit()
        assertFalse(isCanShowNative(app))
        prefs.edit().putLong(key, System.currentTimeMillis() - 25 * hour).commit()
        assertTrue(isCanShowNative(app))
        prefs.edit().clear().commit()
        assertTrue(isCanShowNative(app))
    }

    @Test
    fun aScreenShowsItsNativesAndAClickHidesAndPausesThem() {
        // Ads on, pause on, and a native will fill, so the screen's template gets one when idle
        // runs the posted load.
        ApplicationApp.add = true
        ApplicationApp.dislablenativesfortime = true
        AdLoader.fill = true
        val activity = launch<DetailActivity>()
        idle()
        val template = activity.findViewById<TemplateView>(R.id.template)
        assertNotNull(template.nativeAd)
        assertEquals("Test ad", template.findViewById<TextView>(R.id.adHeadline).text)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonNext).visibility)
        assertTrue(reported("ad_shown_description"))
        // NativeAdView from stubs turns a tap on the call to action into onAdClicked; the screen
        // is expected to hide the template, report the click and store the time that pauses
        // natives.
        template.findViewById<View>(R.id.adCallToAction).performClick()
        assertEquals(View.GONE, template.visibility)
        assertTrue(reported("ad_clicked_description"))
        assertFalse(isCanShowNative(activity))
    }

    @Test
    fun theFullscreenGoesOnAtOnceWithoutAnAdAndAfterClosingOne() {
        ApplicationApp.add = true
        // Ads on but no fullscreen native loaded: Other must not wait and opens MainActivity at
        // once.
        val activity = launch<FinishActivity>()
        click(activity, R.id.buttonOther)
        assertEquals(MainActivity::class.java.name, started(activity)!!.component!!.className)

        AdLoader.fill = true
        // Loaded after fill is set; idle runs the posted answer so nativeAd holds the ad.
        loadFullscreenNativeAd(activity)
        idle()
        val shown = nativeAd!!
        click(activity, R.id.buttonOther)
        val fullscreen = activity.findViewById<View>(R.id.admob_fullscreen)
        assertEquals(View.VISIBLE, fullscreen.visibility)
        assertNull(started(activity))
        fullscreen.findViewById<View>(R.id.adClose).performClick()
        idle()
        assertEquals(View.GONE, fullscreen.visibility)
        assertEquals(MainActivity::class.java.name, started(activity)!!.component!!.className)
        // Closing loads a fresh native in place of the shown one, so the next Other again has an
        // ad ready.
        assertNotSame(shown, nativeAd)
        assertNotNull(nativeAd)
    }

    @Test
    fun withAdsOnAndNoAdEveryScreenMovesOn() {
        // Edits a temporary copy so the checked-in app.json stays as it is; if the replaced text
        // doesn't match its spacing exactly, nothing changes and the add assert below fails.
        val www = Files.createTempDirectory("www").toFile()
        File("stubs/server/www").copyRecursively(www)
        val settings = File(www, "app.json")
        settings.writeText(settings.readText().replace("\"Add\", \"key\": \"0\"", "\"Add\", \"key\": \"1\""))
        serve(www)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val splash = main.supportFragmentManager.findFragmentById(android.R.id.content) as SplashFragment
        waitFor { splash.binding.buttonNext.visibility == View.VISIBLE }
        assertTrue(ApplicationApp.add)
        assertNotNull(ApplicationApp.appOpenAdManager)
        assertTrue(reported("pereliv_splash"))
        splash.binding.buttonNext.performClick()
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(android.R.id.content) is ListFragment)

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        var screen: Activity = launch<DetailActivity>()
        // Each pass acts on the current screen and checks the intent it starts; the loop ends
        // having built FinishActivity without acting on it.
        for (next in listOf(InstructionActivity::class.java, DownloadActivity::class.java, FinishActivity::class.java)) {
            idle()
            if (screen is DownloadActivity) {
                tap(screen.findViewById(R.id.recyclerViewDownload), 0)
            } else {
                assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.buttonNext).visibility)
                click(screen, R.id.buttonNext)
            }
            waitFor { shadowOf(screen).peekNextStartedActivity() != null }
            val intent = started(screen)!!
            assertEquals(next.name, intent.component!!.className)
            screen = Robolectric.buildActivity(next, intent).setup().get()
        }
    }
}
