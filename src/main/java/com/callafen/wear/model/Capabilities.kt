/*
 * Reads which server features, search and download, are available.
 */
package com.callafen.wear.model

import org.json.JSONObject

/**
 * 服务端能力；大写键优先，缺失时回退到小写键。
 */
data class Capabilities(
    val search: Boolean,
    val download: Boolean,
) {
    companion object {
        /**
         * The lowercase value is only a fallback: {"Search":false,"search":true} gives search
         * false, and with neither key present it is false.
         */
        fun fromJson(o: JSONObject): Capabilities = Capabilities(
            search = o.optBoolean("Search", o.optBoolean("search", false)),
            download = o.optBoolean("Download", o.optBoolean("download", false)),
        )
    }
}
