/*
 * Creates a folder named by the trimmed input under parentId, discarding any exception the call
 * throws.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState
import com.callafen.wear.net.ApiClient

fun createFolderFromInput(
    parentId: Long?,
    newName: MutableState<String>,
) {
    try {
        ApiClient.createFolder(newName.value.trim(), parentId)
    } catch (_: Exception) { }
}
