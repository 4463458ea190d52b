/*
 * Tests the start of the app: the splash in MainActivity reading app.json from the stub site, the
 * list of mods, and the rules by which FieldsCallback applies settings. The rules test feeds the
 * callback hand-built responses, so the network comes in only at the last step, which stops the
 * server.
 */
package com.dalnevio.watermelonnn.mod

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnevio.watermelonnn.mod.rest.GetFields
import com.dalnevio.watermelonnn.mod.rest.Mod
import com.dalnevio.watermelonnn.mod.rest.RestApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import retrofit2.Response

class StartTest : AppTest() {

    /**
     * The splash is the fragment MainActivity places in android.R.id.content at setup.
     */
    private fun splash(): Pair<MainActivity, SplashFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity to activity.supportFragmentManager.findFragmentById(android.R.id.content) as SplashFragment
    }

    /** The README's start: the splash reads the settings from the server; Next opens the list. */
    @Test
    fun start() {
        val (activity, splash) = splash()
        waitFor { splash.binding.buttonNext.visibility == View.VISIBLE }
        // Both values come from stubs/server/www/app.json.
        assertEquals("native-splash", ApplicationApp.nativ_Spl)
        assertTrue(ApplicationApp.dislablenativesfortime)
        splash.binding.buttonNext.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is ListFragment)
        println("Splash: settings read from ${app.getString(R.string.server_url)}; Next opens the list")
    }

    @Test
    fun listShowsTheServersModsAndATapOpensOne() {
        val (activity, _) = splash()
        // Shows the list directly, without waiting for the splash.
        activity.showFragment(ListFragment())
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The stub catalogue holds two mods; the adapter fills once the request returns.
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
        // Child 1 is the second row, the mod the other tests use.
        val row = list.getChildAt(1)
        assertEquals("Melon Farm", row.findViewById<TextView>(R.id.itemName).text)
        waitFor { row.findViewById<ImageView>(R.id.itemPreview).drawable != null }
        tap(list, 1)
        val detail = started(activity)!!
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(mod(), detail.getSerializableExtra("item") as Mod)
    }

    @Test
    fun fieldsCallbackRules() {
        val (_, splash) = splash()
        waitFor { splash.binding.buttonNext.visibility == View.VISIBLE }
        // The call is only passed along to onResponse; it is never executed.
        val callback = FieldsCallback(splash)
        val call = RestApi.create().getApp()
        fun send(status: Boolean, vararg fields: Pair<String, String>) = callback.onResponse(
            call,
            Response.success(GetFields(GetFields.Info(status), fields.map { GetFields.Field(it.first, it.second) })),
        )
        // Only "1" turns ads on; unknown names are ignored.
        send(true, "Add" to "true", "Nativ_Last" to "last", "Unknown" to "x")
        assertFalse(ApplicationApp.add)
        assertEquals("last", ApplicationApp.nativ_Last)
        send(true, "Add" to "1")
        assertTrue(ApplicationApp.add)
        // A false status or a null body changes nothing.
        send(false, "Add" to "0", "Nativ_Last" to "other")
        // A success with a null body must be ignored without throwing.
        callback.onResponse(call, Response.success(null))
        assertTrue(ApplicationApp.add)
        assertEquals("last", ApplicationApp.nativ_Last)
        // A network failure shows Next.
        server!!.stop(0)
        val (_, offline) = splash()
        waitFor { offline.binding.buttonNext.visibility == View.VISIBLE }
    }
}
