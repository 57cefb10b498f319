/*
 * Creates an export task for the book with epub and txt through ApiClient.createTask, and turns
 * success or any exception into a toast message.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import com.callafen.wear.net.ApiClient

internal fun exportBookTask(site: String, bookId: String, toast: MutableState<String>) {
    try {
        ApiClient.createTask(site, bookId, listOf("epub", "txt"), "export")
        showToast(toast, "导出任务已创建")
    } catch (e: Exception) {
        showToast(toast, "失败：${e.message}")
    }
}
