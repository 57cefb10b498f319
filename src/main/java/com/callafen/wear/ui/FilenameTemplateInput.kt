/*
 * Text input card for the filename template that changes configState but never calls saveGeneral.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.model.GeneralConfig

/** 文件名模板输入卡片。 */
@Composable
internal fun ScalingLazyListItemScope.FilenameTemplateInput(config: GeneralConfig,
    configState: MutableState<GeneralConfig?>) {
    TextInput("文件名模板", config.filenameTemplate) {
        // Each edit replaces configState with a copy of this config in which only filenameTemplate
        // changes.
        configState.value = config.copy(filenameTemplate = it)
    }
}
