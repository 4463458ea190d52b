/*
 * Declares the app's Retrofit calls: two fixed JSON files that Gson parses, and a download by
 * relative or full address, which Retrofit resolves against server_url. Every create call builds a
 * new client, so callers share nothing, and execute still blocks the thread that calls it.
 */
package com.dalnevio.watermelonnn.mod.rest

import android.os.Handler
import android.os.Looper
import com.dalnevio.watermelonnn.mod.ApplicationApp
import com.dalnevio.watermelonnn.mod.R
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The app's server: settings, the mod catalogue and the mods' files. */
interface RestApi {
    @GET("app.json")
    fun getApp(): Call<GetFields>

    @GET("mods.json")
    fun getMods(): Call<List<Mod>>

    /**
     * Streaming leaves the body unbuffered, so the caller reads it as a stream and must close it.
     */
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Call<ResponseBody>

    companion object {
        /** The address is the string resource server_url; callbacks run on the main thread. */
        fun create(): RestApi {
            val main = Handler(Looper.getMainLooper())
            return Retrofit.Builder()
                .baseUrl(ApplicationApp.instance.getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { main.post(it) }
                .build()
                .create(RestApi::class.java)
        }
    }
}
