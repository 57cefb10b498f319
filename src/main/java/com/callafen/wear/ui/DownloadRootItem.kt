/*
 * Shows one text-input row in a Wear scaling list that edits the shared downloadRoot state,
 * writing every change straight back into it.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

/** 下载根目录输入卡片。 */
internal class DownloadRootItem(
    private val downloadRoot: MutableState<String>,
) {
    @Composable
    fun ScalingLazyListItemScope.Item() {
        TextInput(
            label = "路径",
            value = downloadRoot.value,
            onChange = remember { { downloadRoot.value = it } },
        )
    }
}
