/*
 * Holds a book card parsed from JSON; fromJson maps snake_case keys to fields and fills in
 * defaults for missing ones, so absent keys never make parsing fail.
 */
package com.callafen.wear.model

import org.json.JSONObject

/**
 * 书籍卡片信息，含标签与章节列表。
 */
data class Book(
    val site: String,
    val id: String,
    val title: String,
    val author: String,
    val description: String,
    val sourceUrl: String,
    val coverUrl: String,
    val tags: List<String>,
    val chapters: List<Chapter>,
) {
    companion object {
        /**
         * Missing string keys become empty strings, and a tags or chapters field that is missing
         * or not an array becomes an empty list.
         */
        fun fromJson(o: JSONObject): Book = Book(
            site = o.optString("site", ""),
            id = o.optString("id", ""),
            title = o.optString("title", ""),
            author = o.optString("author", ""),
            description = o.optString("description", ""),
            sourceUrl = o.optString("source_url", ""),
            coverUrl = o.optString("cover_url", ""),
            tags = o.optJSONArray("tags")?.toStringList() ?: emptyList(),
            chapters = o.optJSONArray("chapters")?.toChapterList() ?: emptyList(),
        )
    }
}
