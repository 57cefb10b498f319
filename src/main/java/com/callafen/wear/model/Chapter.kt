/*
 * Holds one chapter's text and metadata, read from a JSON object where each absent key falls back
 * to an empty string, zero or false.
 */
package com.callafen.wear.model

import org.json.JSONObject

data class Chapter(
    val id: String,
    val title: String,
    val content: String,
    val url: String,
    val volume: String,
    val order: Int,
    val downloaded: Boolean,
) {
    companion object {
        /**
         * Missing keys never throw, so a chapter without "order" gets 0 and one without
         * "downloaded" counts as not downloaded.
         */
        fun fromJson(o: JSONObject): Chapter = Chapter(
            id = o.optString("id", ""),
            title = o.optString("title", ""),
            content = o.optString("content", ""),
            url = o.optString("url", ""),
            volume = o.optString("volume", ""),
            order = o.optInt("order", 0),
            downloaded = o.optBoolean("downloaded", false),
        )
    }
}
