/*
 * Downloads a URL through a Retrofit service and streams the response body into a local file, then
 * reports the outcome through a two-method callback. download enqueues the request and returns at
 * once. Retrofit then calls onResponse or onFailure. onResponse starts a coroutine on the main
 * dispatcher, which hands the body to saveBody, and saveBody switches to the IO dispatcher for the
 * copy. After a response the callback runs on the main dispatcher, while a transport failure calls
 * it directly from onFailure.
 */
package com.valmelor.base_api_plugin.download

import android.text.TextUtils
import com.valmelor.base_api_plugin.StringDecoder
import com.valmelor.base_api_plugin.log.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FileDownloader {
    companion object {
        /**
         * Shared tag for every log call in this class.
         */
        private val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    // Writes the body to the given path on the IO dispatcher; true only when the file was written and closed.
    private suspend fun saveBody(body: ResponseBody, path: String): Boolean {
        val result: Boolean = withContext(Dispatchers.IO) {
            Logger.d(
                logTag,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ) + Thread.currentThread().name
            )
            // An empty destination path fails before any file is opened or the body is read.
            val destinationPath = toPath(path)
            if (TextUtils.isEmpty(destinationPath)) {
                return@withContext false
            }
            val destinationFile = File(destinationPath)
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            // Stays false unless the copy loop finishes and flush returns; the close step below
            // can still reset it.
            var finishDownload = false
            try {
                // Each read fills up to 4096 bytes and only the returned count is written, so a
                // 10000-byte body writes 4096, 4096 and 1808 bytes, then read returns -1 and the
                // loop ends.
                val buffer = ByteArray(4096)
                body.contentLength()
                inputStream = body.byteStream()
                outputStream = FileOutputStream(destinationFile)
                var read = inputStream.read(buffer)
                while (read != -1) {
                    outputStream.write(buffer, 0, read)
                    read = inputStream.read(buffer)
                }
                outputStream.flush()
                Logger.d(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                finishDownload = true
            } catch (e: IOException) {
                Logger.d(
                    logTag,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + e.message
                )
            } finally {
                try {
                    // The nested finally closes the output stream even if closing the input
                    // throws. A close failure turns an otherwise finished copy into a false
                    // result.
                    try { inputStream?.close() } finally { outputStream?.close() }
                } catch (e: IOException) {
                    finishDownload = false
                    Logger.d(
                        logTag,
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + e.message
                    )
                }
            }
            finishDownload
        }
        return result
    }

    fun download(url: String, path: String, callback: DownloadCallback) {
        Logger.d(
            logTag,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + Thread.currentThread().name
        )
        RetrofitClient.getService().downloadFile(url).enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                Logger.d(
                    logTag,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + Thread.currentThread().name
                )
                // Retrofit gives a null body for unsuccessful HTTP statuses, so an error status
                // ends up in onDownloadFailure below.
                GlobalScope.launch(Dispatchers.Main) {
                    val responseBody = response.body()
                    if (responseBody == null) {
                        callback.onDownloadFailure()
                        return@launch
                    }
                    // Suspends until the IO copy completes, and then resumes on the main
                    // dispatcher before the callback is chosen.
                    val saved = saveBody(responseBody, path)
                    Logger.d(
                        logTag,
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ) + Thread.currentThread().name
                    )
                    if (saved) {
                        // Reports the caller's path as given, not the toPath result, which is
                        // identical here.
                        callback.onDownloadSuccess(path)
                    } else {
                        callback.onDownloadFailure()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Logger.d(
                    logTag,
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + t.message
                )
                callback.onDownloadFailure()
            }
        })
    }

    /**
     * Returns the path unchanged; saveBody treats an empty result as a failure.
     */
    private fun toPath(path: String): String {
        return path
    }

    /**
     * Each download call invokes at most one of these methods, and never both.
     */
    interface DownloadCallback {
        fun onDownloadSuccess(path: String)
        fun onDownloadFailure()
    }
}
