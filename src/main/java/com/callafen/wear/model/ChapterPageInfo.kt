/*
 * Describes one page of a paged chapter list, read from a JSON object with snake_case keys.
 */
package com.callafen.wear.model

import org.json.JSONObject

data class ChapterPageInfo(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val hasPrev: Boolean,
    val hasNext: Boolean,
) {
    companion object {
        /**
         * A missing "page" defaults to 1 rather than 0, so an empty object reads as the first page
         * with no size, total or neighbours.
         */
        fun fromJson(o: JSONObject): ChapterPageInfo = ChapterPageInfo(
            page = o.optInt("page", 1),
            pageSize = o.optInt("page_size", 0),
            total = o.optInt("total", 0),
            hasPrev = o.optBoolean("has_prev", false),
            hasNext = o.optBoolean("has_next", false),
        )
    }
}
