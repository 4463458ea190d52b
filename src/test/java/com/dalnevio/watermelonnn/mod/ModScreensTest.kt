/*
 * Tests each mod screen on its own, launched with the catalogue's second mod against the stub
 * site: what it shows, which screen it opens next, and that the same mod goes on as item. The
 * download tests compare saved bytes with the served file and probe an escaping name, a denied
 * permission and a failing copy; the finish tests cover the install intent, its error dialog and
 * the rate dialog.
 */
package com.dalnevio.watermelonnn.mod

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ModScreensTest : AppTest() {

    /**
     * Mod is a data class, so equality compares its fields and holds whether or not the extra was
     * copied.
     */
    private fun assertOpens(activity: Class<*>, intent: Intent?) {
        assertEquals(activity.name, intent!!.component!!.className)
        assertEquals(mod(), intent.getSerializableExtra("item"))
    }

    @Test
    fun detailShowsTheModAndNextOpensTheInstructions() {
        val activity = launch<DetailActivity>()
        assertEquals("Melon Farm", activity.findViewById<TextView>(R.id.itemTitle).text)
        assertEquals(mod().description, activity.findViewById<TextView>(R.id.itemDescription).text.toString())
        waitFor { activity.findViewById<ImageView>(R.id.itemPromo).drawable != null }
        click(activity, R.id.buttonNext)
        assertOpens(InstructionActivity::class.java, started(activity))
    }

    @Test
    fun instructionsListTheImagesAndNextOpensTheDownload() {
        val activity = launch<InstructionActivity>()
        val images = activity.findViewById<RecyclerView>(R.id.recyclerViewImages)
        assertEquals(1, images.adapter!!.itemCount)
        // Images load asynchronously, so the looper is pumped until the first row has a drawable.
        waitFor { (images.getChildAt(0) as ImageView?)?.drawable != null }
        click(activity, R.id.buttonNext)
        assertOpens(DownloadActivity::class.java, started(activity))
    }

    @Test
    fun downloadSavesTheTappedFileAndOpensTheFinish() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val activity = launch<DownloadActivity>()
        // Row 1 is this mod's second file, melon_farm_night.mcworld, as the byte checks below
        // show.
        tap(activity.findViewById(R.id.recyclerViewDownload), 1)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val served = File("stubs/server/www/files/melon_farm_night.mcworld").readBytes()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The file lands byte for byte both in filesDir and in the public Downloads folder before
        // Finish opens.
        assertArrayEquals(served, File(activity.filesDir, "melon_farm_night.mcworld").readBytes())
        assertArrayEquals(served, File(downloads, "melon_farm_night.mcworld").readBytes())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress).visibility)
        assertOpens(FinishActivity::class.java, started(activity))
    }

    @Test
    fun downloadRefusesEscapingNamesAndADeniedPermissionBlocksTheCopy() {
        val activity = launch<DownloadActivity>()
        // ../escaped would resolve beside filesDir rather than in it; the write must return false
        // and leave no file there.
        assertFalse(activity.writeResponseBodyToDisk("x".toResponseBody(), "../escaped"))
        assertFalse(File(activity.filesDir.parentFile, "escaped").exists())

        tap(activity.findViewById(R.id.recyclerViewDownload), 0)
        waitFor { shadowOf(activity).lastRequestedPermission != null }
        // By the time the permission is asked for, the file is already in filesDir; only the copy
        // to Downloads waits on it.
        assertTrue(File(activity.filesDir, "melon_farm.mcworld").exists())
        val request = shadowOf(activity).lastRequestedPermission
        // Every requested permission denied, fed back to the activity as the system would.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        // The sleep gives any work off the main thread time to finish before idle runs its posts.
        Thread.sleep(300)
        idle()
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        assertFalse(File(downloads, "melon_farm.mcworld").exists())
        // A folder of that name in Downloads makes the copy fail: nothing is said, nothing opens.
        File(downloads, "melon_farm.mcworld/keep").apply { parentFile!!.mkdirs(); createNewFile() }
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        // Rerun with permission granted, so the copy is tried and meets the folder.
        activity.checkPermission()
        Thread.sleep(300)
        idle()
        assertNull(ShadowToast.getLatestToast())
        // Drains every started intent, since started pops one per call, so no Finish can hide
        // behind another start.
        val opened = generateSequence { started(activity) }.map { it.component?.className }
        assertFalse(FinishActivity::class.java.name in opened)
    }

    @Test
    fun finishInstallOpensTheFileOrShowsTheErrorAndOtherGoesBack() {
        val activity = launch<FinishActivity>()
        click(activity, R.id.buttonInstall)
        val install = started(activity)!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The file is shared as a content URI of the app's FileProvider with read access granted,
        // not as a file path.
        assertEquals("application/mcworld", install.type)
        assertEquals(
            "content://com.dalnevio.watermelonnn.mod.provider/files/melon_farm_night.mcworld",
            install.data.toString(),
        )
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Nothing can open the file: the error dialog.
        shadowOf(app).checkActivities(true)
        click(activity, R.id.buttonInstall)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        click(activity, R.id.buttonOther)
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, started(activity)!!.component!!.className)
    }

    @Test
    fun rateDialogOpensTheStoreFromFourStarsAndAlwaysCloses() {
        // 4 stars is expected to open the store page of this package, 3 to open nothing; rateNo
        // closes the dialog in both cases.
        for ((stars, store) in listOf(4f to "market://details?id=com.dalnevio.watermelonnn.mod", 3f to null)) {
            val activity = launch<FinishActivity>()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RatingBar>(R.id.rating_bar).rating = stars
            dialog.findViewById<View>(R.id.rateNo).performClick()
            assertEquals(store, started(activity)?.data?.toString())
            assertFalse(dialog.isShowing)
        }
    }
}
