/*
 * Caches one shelf item through ApiClient on the IO dispatcher and reports the outcome, success or
 * the exception message, through onToast.
 */
package com.callafen.wear.ui

import com.callafen.wear.model.BookshelfItem
import com.callafen.wear.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun cacheShelfItemInBackground(
    item: BookshelfItem,
    onToast: (String) -> Unit,
) {
    withContext(Dispatchers.IO) {
        try {
            ApiClient.cacheShelfItem(item.id)
            // Reached only if the cache call returned normally; onToast runs on the IO thread, not
            // the caller's.
            onToast("已加入本地缓存")
        } catch (e: Exception) {
            onToast("失败：${e.message}")
        }
    }
}
