/*
 * Describes one book entry from a site, read from a JSON object: identifiers, title, author,
 * description, links and latest chapter.
 */
package com.callafen.wear.model

import org.json.JSONObject

data class Variant(
    val site: String,
    val bookId: String,
    val title: String,
    val author: String,
    val description: String,
    val url: String,
    val latestChapter: String,
    val coverUrl: String
) {
    companion object {
        /**
         * Keys are snake_case, such as book_id and cover_url, and each absent key becomes an empty
         * string.
         */
        fun fromJson(o: JSONObject) = Variant(
            site = o.optString("site", ""),
            bookId = o.optString("book_id", ""),
            title = o.optString("title", ""),
            author = o.optString("author", ""),
            description = o.optString("description", ""),
            url = o.optString("url", ""),
            latestChapter = o.optString("latest_chapter", ""),
            coverUrl = o.optString("cover_url", "")
        )
    }
}
