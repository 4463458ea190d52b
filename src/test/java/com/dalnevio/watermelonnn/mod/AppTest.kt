/*
 * Base for the app's Robolectric tests: before each test ads are off, no native is held, AdLoader
 * from stubs won't fill, and a local HTTP server serves stubs/server/www at server_url's port.
 * Helpers launch screens with the catalogue's second mod as item, pump the main looper and pop the
 * intents a screen started.
 */
package com.dalnevio.watermelonnn.mod

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnevio.watermelonnn.mod.rest.Mod
import com.dalnevio.watermelonnn.mod.rest.RestApi
import com.google.android.gms.ads.AdLoader
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.URI
import java.time.Duration
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app under Robolectric against the stubs/ server, with ads off and no ad loaded. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun resetApp() {
        ApplicationApp.add = false
        ApplicationApp.dislablenativesfortime = false
        nativeAd = null
        AdLoader.fill = false
        serve(File("stubs/server/www"))
    }

    /** Serves www at the port of server_url, in place of what was served before. */
    fun serve(www: File) {
        // stop(0) frees the port at once, so the next server can bind it.
        server?.stop(0)
        server = StubServer.start(URI(app.getString(R.string.server_url)).port, www.toPath())
    }

    /** Runs the main looper until done() holds, while the server and the loaders work. */
    fun waitFor(done: () -> Boolean) {
        // Up to 10 s; each pass moves the looper clock 20 ms and sleeps 20 ms so the server and
        // OkHttp threads make progress.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The second mod of the server's catalogue: the one with two files. */
    fun mod(): Mod = RestApi.create().getMods().execute().body()!![1]

    inline fun <reified T : Activity> launch(): T = Robolectric.buildActivity(
        T::class.java, Intent(app, T::class.java).putExtra("item", mod())
    ).setup().get()

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the row at position of the list, once it is laid out. */
    fun tap(list: RecyclerView, position: Int) {
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Pops the intent: each call returns the next started one, and null once none are left.
     */
    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    companion object {
        var server: HttpServer? = null
    }
}
