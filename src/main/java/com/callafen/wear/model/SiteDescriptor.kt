/*
 * Reads a site's public description, meaning its tags, capabilities and default availability, from
 * JSON, giving each absent key a default.
 */
package com.callafen.wear.model

import org.json.JSONArray
import org.json.JSONObject

data class SiteDescriptor(
    val key: String,
    val displayName: String,
    val tags: List<String>,
    val capabilities: Capabilities,
    val defaultAvailable: Boolean,
) {
    companion object {
        fun fromJson(o: JSONObject): SiteDescriptor = SiteDescriptor(
            key = o.optString("key", ""),
            displayName = o.optString("display_name", o.optString("key", "")),
            tags = o.optJSONArray("tags")?.let(JSONArray::toStringList).orEmpty(),
            capabilities = o.optJSONObject("capabilities")?.let(Capabilities.Companion::fromJson)
                ?: Capabilities(false, false),
            defaultAvailable = o.optBoolean("default_available", false),
        )
    }
}
