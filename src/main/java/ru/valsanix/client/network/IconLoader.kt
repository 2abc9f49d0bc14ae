/*
 * Downloads icons by name as PNG bitmaps on the IO dispatcher. Each decoded bitmap is kept in a
 * thread-safe map that lasts for the whole process until clear is called.
 */
package ru.valsanix.client.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.net.URL
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.valsanix.client.utils.Constants

object IconLoader {

    private val cache = ConcurrentHashMap<String, Bitmap>()

    suspend fun load(icon: String): Bitmap? {

        return withContext(Dispatchers.IO) {

            // проверяем cache
            cache[icon]?.let { return@withContext it }

            try {

                val url = URL("${Constants.CLIENT_ICONS_PATH}$icon.png")
                val bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }

                // decodeStream gives null for data it cannot decode. Such a result, like any
                // thrown error, returns null without caching, so the next call for that icon
                // downloads it again.
                bitmap?.let {
                    cache[icon] = it
                }

                bitmap

            } catch (_: Exception) {
                null
            }
        }
    }

    fun clear() {
        cache.clear()
    }
}
