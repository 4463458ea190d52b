/*
 * Shows one Mod passed in the launching intent, lists its files, and downloads the one the user
 * taps. When ads are enabled, the download waits for a fullscreen native ad to close, and onCreate
 * also loads an inline native ad into the template view. Downloads run on an IO coroutine through
 * downloadFile, and writeResponseBodyToDisk streams a response body into app-private storage.
 * checkPermission either copies fileSelect straight to the public Downloads folder or first asks
 * for storage permissions. The permission callback does the same copy only when all permissions
 * are granted. fileSelect must be set before checkPermission, because saveLocal does nothing while
 * it is null.
 */
package com.dalnevio.watermelonnn.mod

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dalnevio.watermelonnn.mod.databinding.ActivityDownloadBinding
import com.dalnevio.watermelonnn.mod.rest.Attach
import com.dalnevio.watermelonnn.mod.rest.Mod
import io.appmetrica.analytics.AppMetrica
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class DownloadActivity : AppCompatActivity() {

    lateinit var binding: ActivityDownloadBinding
    lateinit var item: Mod
    /**
     * Cancelled in onDestroy so a running countdown does not outlive the activity.
     */
    var timer: CountDownTimer? = null
    var fileSelect: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The launcher must supply a Mod under "item". The cast throws if the extra is missing or
        // of another type.
        item = intent.getSerializableExtra("item") as Mod

        AppMetrica.reportEvent("download")
        binding.itemTitle.text = item.name
        binding.recyclerViewDownload.layoutManager = LinearLayoutManager(this)
        // Each tap passes the chosen Attach. With ads enabled the download is deferred to the
        // fullscreen ad; otherwise it starts at once.
        binding.recyclerViewDownload.adapter = DownloadAdapter(item.files) { attach ->
            if (ApplicationApp.add) {
                showFullscreenNativeAd(attach)
            } else {
                startDownload(this, attach, attach.name)
            }
        }
        Glide.with(this).load(item.preview).into(binding.itemImage)

        // If either condition fails, the banner and template are hidden so no empty ad space
        // remains.
        if (ApplicationApp.add && isCanShowNative(this)) {
            binding.template.visibility = View.VISIBLE
            Glide.with(this).asGif().load(R.raw.loader).into(binding.loader!!)
            binding.progress.visibility = View.VISIBLE
            val adLoader: AdLoader = AdLoader.Builder(this, ApplicationApp.nativ_Download!!)
                .forNativeAd { nativeAd: NativeAd ->
                    if (isDestroyed) {
                        return@forNativeAd
                    }
                    binding.template.setNativeAd(nativeAd)
                    binding.progress.visibility = View.GONE
                    nativeAd.setOnPaidEventListener { nativePaid: AdValue ->
                        sendImpressionToFirebase(
                            nativePaid,
                            ApplicationApp.nativ_Download!!,
                            this
                        )
                    }
                    reportShown(this, "download")
                    AppMetrica.reportEvent("nat_download")

                }
                .withAdListener(object : AdListener() {
                    // On failure only the spinner is removed; the template keeps its visibility.
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        binding.progress.visibility = View.GONE
                        AppMetrica.reportEvent("pereliv_download")
                    }

                    // A clicked ad is hidden from the template and recorded for the "download"
                    // slot.
                    override fun onAdClicked() {
                        binding.template.visibility = View.GONE
                        saveClick(this@DownloadActivity, "download")
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            binding.itemBanner.visibility = View.GONE
            binding.template.visibility = View.GONE
        }
    }


    private fun showFullscreenNativeAd(attach: Attach) {
        val nativeAdView = binding.admobFullscreen.nativeAdView

        // The download starts only in the closed callback. There the shared nativeAd is cleared
        // and a fresh fullscreen ad is requested for later taps.
        tryShowNativeAds(this, nativeAdView, object : onNativeClosed {
            override fun closed() {
                startDownload(this@DownloadActivity, attach, attach.name)
                nativeAd = null
                loadFullscreenNativeAd(this@DownloadActivity)
            }
        })
    }

    // Saves only when every requested permission was granted.
    private val activityResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            var allGranted = true
            // Because every result is and-ed into a value that starts as true, an empty result map
            // also counts as all granted.
            for (isGranted in result.values) allGranted =
                allGranted and isGranted
            if (allGranted) saveLocal(this@DownloadActivity)
        }


    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    fun startDownload(context: Context, attach: Attach, name: String) {
        binding.progress.visibility = View.VISIBLE
        Glide.with(this).asGif().load(R.raw.loader).into(binding.loader!!)
        // The scope is newly created and not tied to the activity, so the download keeps running
        // after onDestroy.
        CoroutineScope(Dispatchers.IO).launch {
            downloadFile(attach, this@DownloadActivity, name, context)
        }
    }

    internal fun checkPermission() {
        // The prompt is skipped only when both read and write are already granted. If either is
        // missing, both are requested together.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            saveLocal(this@DownloadActivity)
        } else {
            activityResult.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    private fun saveLocal(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val downloadDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            downloadDir.mkdirs()
            fileSelect?.let { file ->
                val target = File(downloadDir, file.name)
                try {
                    file.copyTo(target, overwrite = true)
                } catch (e: IOException) {
                    // A failed copy is neither scanned nor announced.
                    return@launch
                }
                // The scan request is made only after a successful copy, and the wildcard MIME
                // type is passed for any kind of file.
                MediaScannerConnection.scanFile(context,
                    arrayOf(target.absolutePath),
                    arrayOf("*/*"),
                    null
                )
                // notifySaved runs on the main thread, after the copy and scan request.
                withContext(Dispatchers.Main) { notifySaved(this@DownloadActivity) }
            }
        }
    }

    internal fun writeResponseBodyToDisk(body: ResponseBody, name: String): Boolean {
        try {
            val path = filesDir
            val outputFile = File(path, name)
            // Rejects names that resolve outside filesDir. For example, "../x" has a canonical
            // path that does not start with filesDir plus a separator, so false is returned before
            // anything is written.
            if (!outputFile.canonicalPath.startsWith(path.canonicalPath + File.separator)) {
                return false
            }
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)

                inputStream = body.byteStream()
                outputStream = FileOutputStream(outputFile)

                // Copies in 4096-byte chunks until read returns -1. Only the read count is
                // written, so a last chunk of 1000 bytes writes exactly 1000.
                while (true) {
                    val read = inputStream.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                }

                outputStream.flush()

                return true
            } catch (e: IOException) {
                // A partly written file is left in place when the copy fails.
                return false
            } finally {
                // Both streams are closed on success and on failure. Either may still be null if
                // byteStream or the FileOutputStream constructor threw.
                inputStream?.close()

                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }
    }
}
