/*
 * Creates a server task for the book with an empty list and the kind local, then reports the
 * outcome through showToast.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import com.callafen.wear.net.ApiClient

internal fun cacheBookTask(site: String, bookId: String, toast: MutableState<String>) {
    try {
        ApiClient.createTask(site, bookId, emptyList(), "local")
        showToast(toast, "已加入本地缓存")
    } catch (e: Exception) {
        showToast(toast, "失败：${e.message}")
    }
}
