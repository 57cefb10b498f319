/*
 * Reads a site's settings, including login credentials, worker limit and mirror hosts, from a JSON
 * object; each key is optional and falls back to a default.
 */
package com.callafen.wear.model

import org.json.JSONArray
import org.json.JSONObject

data class SiteConfig(
    val key: String,
    val displayName: String,
    val loginRequired: Boolean,
    val workerLimit: Int,
    val fetchImages: Boolean,
    val localeStyle: String,
    val username: String,
    val password: String,
    val cookie: String,
    val mirrorHosts: List<String>,
) {
    companion object {
        fun fromJson(o: JSONObject): SiteConfig = SiteConfig(
            key = o.optString("key", ""),
            displayName = o.optString("display_name", o.optString("key", "")),
            loginRequired = o.optBoolean("login_required", false),
            workerLimit = o.optInt("worker_limit", 0),
            fetchImages = o.optBoolean("fetch_images", true),
            localeStyle = o.optString("locale_style", ""),
            username = o.optString("username", ""),
            password = o.optString("password", ""),
            cookie = o.optString("cookie", ""),
            mirrorHosts = o.optJSONArray("mirror_hosts")?.let(JSONArray::toStringList).orEmpty(),
        )
    }
}
