/*
 * Fetches bitmaps over HTTP and caches them in memory by URL, up to 200 entries because the
 * LruCache counts each one as size one. get downloads on the caller's thread and throws network
 * errors; load downloads on a four-thread pool and posts the result to the main thread.
 */
package com.callafen.wear

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

object ImageLoader {
    private val pool = Executors.newFixedThreadPool(4)
    private val cache = LruCache<String, Bitmap>(200)
    private val main = Handler(Looper.getMainLooper())

    @Throws(Exception::class)
    fun get(urlStr: String): Bitmap? {
        if (urlStr.isEmpty()) return null
        cache.get(urlStr)?.let { return it }
        val conn = URL(urlStr).openConnection() as HttpURLConnection
        conn.connectTimeout = 8000
        conn.readTimeout = 15000
        conn.instanceFollowRedirects = true
        // disconnect runs even if decoding throws; a null bitmap for unreadable data is returned
        // uncached, so a later call tries again.
        val bmp = try { BitmapFactory.decodeStream(conn.inputStream) } finally { conn.disconnect() }
        if (bmp != null) cache.put(urlStr, bmp)
        return bmp
    }

    fun load(urlStr: String, view: ImageView) {
        if (urlStr.isEmpty()) return
        // The tag records the latest URL asked for this view, cached or not.
        view.tag = urlStr
        cache.get(urlStr)?.let { view.setImageBitmap(it); return }
        pool.execute {
            try {
                val conn = URL(urlStr).openConnection() as HttpURLConnection
                conn.connectTimeout = 8000
                conn.readTimeout = 15000
                conn.instanceFollowRedirects = true
                val bmp = try { BitmapFactory.decodeStream(conn.inputStream) } finally { conn.disconnect() }
                if (bmp != null) {
                    cache.put(urlStr, bmp)
                    // If the view was meanwhile rebound to another URL, its tag no longer matches
                    // and this late bitmap is not shown, though it stays cached.
                    main.post { if (view.tag == urlStr) view.setImageBitmap(bmp) }
                }
            } catch (_: Exception) {}
        }
    }
}
