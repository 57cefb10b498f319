/*
 * Models one bookshelf entry, either a folder or a book, as a single flat type parsed from JSON.
 * For a folder, the book fields keep their empty defaults unless the server sends them. isFolder
 * is the only thing that tells the two kinds apart.
 */
package com.callafen.wear.model

import org.json.JSONObject

/**
 * 服务端书架条目。
 * [kind] 为 "folder" 时表示文件夹，否则为书籍。
 */
data class BookshelfItem(
    val id: Long,
    val kind: String,
    val name: String,
    val site: String,
    val bookId: String,
    val title: String,
    val author: String,
    val coverUrl: String,
    val description: String,
    val latestChapter: String,
    val sourceUrl: String,
    val totalChapters: Int,
    val cachedChapters: Int,
    val lastReadChapterTitle: String,
    val lastReadAt: String,
    val implicit: Boolean,
    val childCount: Int, // 文件夹的子项数量
) {
    /**
     * The match is exact and case-sensitive: a missing kind parses to an empty string, and
     * "Folder" does not match, so both of these count as books.
     */
    val isFolder: Boolean get() = kind == "folder"

    companion object {
        /**
         * Absent keys fall back to 0, an empty string or false; for example, two entries without
         * an id both get id 0.
         */
        fun fromJson(o: JSONObject): BookshelfItem = BookshelfItem(
            id = o.optLong("id", 0L),
            kind = o.optString("kind", ""),
            name = o.optString("name", ""),
            site = o.optString("site", ""),
            bookId = o.optString("book_id", ""),
            title = o.optString("title", ""),
            author = o.optString("author", ""),
            coverUrl = o.optString("cover_url", ""),
            description = o.optString("description", ""),
            latestChapter = o.optString("latest_chapter", ""),
            sourceUrl = o.optString("source_url", ""),
            totalChapters = o.optInt("total_chapters", 0),
            cachedChapters = o.optInt("cached_chapters", 0),
            lastReadChapterTitle = o.optString("last_read_chapter_title", ""),
            lastReadAt = o.optString("last_read_at", ""),
            implicit = o.optBoolean("implicit", false),
            childCount = o.optInt("child_count", 0),
        )
    }
}
