/*
 * Describes the app's general settings and converts them to and from a JSON object whose
 * snake_case keys match the field comments. fromJson reads each key with a fixed fallback, so a
 * missing or unreadable key never fails the load, and toJson writes every field back under the
 * same key. Reading formats goes through toStringList, which drops empty strings, so those do not
 * survive a round trip.
 */
package com.callafen.wear.model

import org.json.JSONArray
import org.json.JSONObject

/** 通用配置。 */
data class GeneralConfig(
    val rawDataDir: String,            // raw_data_dir
    val outputDir: String,             // output_dir
    val cacheDir: String,              // cache_dir
    val requestInterval: Double,       // request_interval
    val workers: Int,                  // workers
    val maxConnections: Int,           // max_connections
    val maxRps: Double,                // max_rps
    val retryTimes: Int,               // retry_times
    val backoffFactor: Double,         // backoff_factor
    val timeout: Double,               // timeout
    val disableCache: Boolean,         // disable_cache
    val webPageSize: Int,              // web_page_size
    val cliPageSize: Int,              // cli_page_size
    val blurWebImages: Boolean,        // blur_web_images
    val localeStyle: String,           // locale_style
    val formats: List<String>,         // formats
    val appendTimestamp: Boolean,      // append_timestamp
    val includePicture: Boolean,       // include_picture
    val filenameTemplate: String       // filename_template
) {
    /**
     * Fallbacks apply per key: for example, an object lacking workers and filename_template yields
     * 4 workers and the template {title}_{author}. include_picture defaults to true and the other
     * flags to false. A formats value that is absent or not an array gives an empty list.
     */
    companion object {
        /** 所有字段均以 optX 兜底默认值。 */
        fun fromJson(o: JSONObject) = GeneralConfig(
            rawDataDir = o.optString("raw_data_dir", ""),
            outputDir = o.optString("output_dir", ""),
            cacheDir = o.optString("cache_dir", ""),
            requestInterval = o.optDouble("request_interval", 0.0),
            workers = o.optInt("workers", 4),
            maxConnections = o.optInt("max_connections", 10),
            maxRps = o.optDouble("max_rps", 0.0),
            retryTimes = o.optInt("retry_times", 0),
            backoffFactor = o.optDouble("backoff_factor", 0.0),
            timeout = o.optDouble("timeout", 10.0),
            disableCache = o.optBoolean("disable_cache", false),
            webPageSize = o.optInt("web_page_size", 50),
            cliPageSize = o.optInt("cli_page_size", 30),
            blurWebImages = o.optBoolean("blur_web_images", false),
            localeStyle = o.optString("locale_style", ""),
            formats = o.optJSONArray("formats")?.toStringList() ?: emptyList(),
            appendTimestamp = o.optBoolean("append_timestamp", false),
            includePicture = o.optBoolean("include_picture", true),
            filenameTemplate = o.optString("filename_template", "{title}_{author}")
        )
    }

    /**
     * Writes all nineteen fields, wrapping formats in a new JSONArray. Passing the result to
     * fromJson gives back equal field values, except for any empty format strings.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("raw_data_dir", rawDataDir)
        .put("output_dir", outputDir)
        .put("cache_dir", cacheDir)
        .put("request_interval", requestInterval)
        .put("workers", workers)
        .put("max_connections", maxConnections)
        .put("max_rps", maxRps)
        .put("retry_times", retryTimes)
        .put("backoff_factor", backoffFactor)
        .put("timeout", timeout)
        .put("disable_cache", disableCache)
        .put("web_page_size", webPageSize)
        .put("cli_page_size", cliPageSize)
        .put("blur_web_images", blurWebImages)
        .put("locale_style", localeStyle)
        .put("formats", JSONArray(formats))
        .put("append_timestamp", appendTimestamp)
        .put("include_picture", includePicture)
        .put("filename_template", filenameTemplate)
}
