/*
 * Holds one search hit read from a JSON object, with a primary Variant and alternative variants
 * both parsed by Variant.fromJson; every key is optional and falls back to a default.
 */
package com.callafen.wear.model

import org.json.JSONObject

data class SearchResult(
    val key: String,
    val title: String,
    val author: String,
    val description: String,
    val coverUrl: String,
    val latestChapter: String,
    val preferredSite: String,
    val primary: Variant,
    val variants: List<Variant>,
    val sourceCount: Int,
) {
    companion object {
        fun fromJson(o: JSONObject): SearchResult {
            val primary = o.optJSONObject("primary")
            // Array entries that are not JSON objects are dropped by mapNotNull, so the list may
            // be shorter than the raw array; a missing array gives an empty list.
            val variants = o.optJSONArray("variants")?.let { arr ->
                (0 until arr.length()).mapNotNull { i ->
                    arr.optJSONObject(i)?.let(Variant.Companion::fromJson)
                }
            } ?: emptyList()
            return SearchResult(
                key = o.optString("key", ""),
                title = o.optString("title", ""),
                author = o.optString("author", ""),
                description = o.optString("description", ""),
                coverUrl = o.optString("cover_url", ""),
                latestChapter = o.optString("latest_chapter", ""),
                preferredSite = o.optString("preferred_site", ""),
                primary = primary?.let(Variant.Companion::fromJson) ?: Variant("", "", "", "", "", "", "", ""),
                variants = variants,
                sourceCount = o.optInt("source_count", variants.size),
            )
        }
    }
}
