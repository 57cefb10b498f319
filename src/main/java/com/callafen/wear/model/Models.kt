/*
 * Shared JSON helpers: list conversions that skip unusable elements, and a formatter that shortens
 * timestamps.
 */
package com.callafen.wear.model

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONObject

/** JSONArray 转 List<String>，跳过空字符串。 */
fun JSONArray.toStringList(): List<String> {
    val out = ArrayList<String>()
    for (i in 0 until length()) {
        // Elements that read as empty are left out, so the result can be shorter than the array.
        val s = optString(i, "")
        if (s.isNotEmpty()) out.add(s)
    }
    return out
}

/** JSONArray 转 List<Chapter>，跳过非对象元素。 */
fun JSONArray.toChapterList(): List<Chapter> {
    val out = ArrayList<Chapter>()
    for (i in 0 until length()) {
        val o = optJSONObject(i) ?: continue
        out.add(Chapter.fromJson(o))
    }
    return out
}

/** 把 UTC 的 ISO8601 时间字符串转为 "MM-dd HH:mm" 紧凑格式。解析异常时返回原串前 16 字。 */
fun parseTime(raw: String): String {
    if (raw.isBlank()) return ""
    return try {
        // Only the leading date-time part is parsed, as UTC. The second formatter sets no zone, so
        // the output is in the device's default time zone.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val parsed = iso.parse(raw) ?: return ""
        SimpleDateFormat("MM-dd HH:mm", Locale.US).format(parsed)
    } catch (e: Exception) {
        raw.take(16)
    }
}
