/*
 * Mirrors one download job read from JSON, adding two derived views: a percentage of finished
 * chapters and whether the job still counts as pending or running.
 */
package com.callafen.wear.model

import org.json.JSONObject

data class DownloadTask(
    val id: String,
    val site: String,
    val bookId: String,
    val title: String,
    val status: String,
    val phase: String,
    val target: String,
    val formats: List<String>,
    val totalChapters: Int,
    val completedChapters: Int,
    val currentChapter: String,
    val eta: String,
    val speed: Double,
    val exported: List<String>,
    val error: String,
) {
    /**
     * Integer division truncates, e.g. 7 of 20 chapters gives 700 / 20 = 35; zero total gives 0,
     * and a completed count above the total is clamped to 100.
     */
    val progress: Int
        get() =
            if (totalChapters > 0) (completedChapters * 100 / totalChapters).coerceIn(0, 100)
            else 0

    /**
     * Only these two exact status strings count; any other value, including an empty one, is
     * inactive.
     */
    val isActive: Boolean
        get() = status == "queued" || status == "running"

    companion object {
        /**
         * Absent "formats" or "exported" arrays become empty lists, and a missing "speed" becomes
         * 0.0.
         */
        fun fromJson(o: JSONObject): DownloadTask = DownloadTask(
            id = o.optString("id", ""),
            site = o.optString("site", ""),
            bookId = o.optString("book_id", ""),
            title = o.optString("title", ""),
            status = o.optString("status", ""),
            phase = o.optString("phase", ""),
            target = o.optString("target", ""),
            formats = o.optJSONArray("formats")?.toStringList() ?: emptyList(),
            totalChapters = o.optInt("total_chapters", 0),
            completedChapters = o.optInt("completed_chapters", 0),
            currentChapter = o.optString("current_chapter", ""),
            eta = o.optString("eta", ""),
            speed = o.optDouble("speed", 0.0),
            exported = o.optJSONArray("exported")?.toStringList() ?: emptyList(),
            error = o.optString("error", ""),
        )
    }
}
