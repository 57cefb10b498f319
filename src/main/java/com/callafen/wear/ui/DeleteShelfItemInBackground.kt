/*
 * Deletes one shelf item on the IO dispatcher and toasts the outcome. onChanged fires only after
 * both the delete and the success toast complete. On an exception it is skipped.
 */
package com.callafen.wear.ui

import com.callafen.wear.model.BookshelfItem
import com.callafen.wear.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteShelfItemInBackground(
    item: BookshelfItem,
    onToast: (String) -> Unit,
    onChanged: () -> Unit,
) {
    withContext(Dispatchers.IO) {
        try {
            ApiClient.deleteShelfItem(item.id)
            onToast("已移除")
            // If onToast throws, onChanged is skipped and the catch block toasts a failure.
            onChanged()
        } catch (e: Exception) {
            onToast("失败：${e.message}")
        }
    }
}
