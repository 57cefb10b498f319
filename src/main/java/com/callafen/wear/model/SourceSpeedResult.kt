/*
 * Holds one site's timing result, read from a JSON object: elapsed milliseconds, a count, an error
 * text and a timed-out flag.
 */
package com.callafen.wear.model

import org.json.JSONObject

data class SourceSpeedResult(
    val site: String,
    val ok: Boolean,
    val elapsedMs: Long,
    val count: Int,
    val error: String,
    val timedOut: Boolean
) {
    companion object {
        /**
         * Absent keys yield empty text, false or zero instead of throwing.
         */
        fun fromJson(o: JSONObject) = SourceSpeedResult(
            site = o.optString("site", ""),
            ok = o.optBoolean("ok", false),
            elapsedMs = o.optLong("elapsed_ms", 0),
            count = o.optInt("count", 0),
            error = o.optString("error", ""),
            timedOut = o.optBoolean("timed_out", false)
        )
    }
}
