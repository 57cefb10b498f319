/*
 * Shows a toggle card for keeping chapter pictures, and saves every flip at once through
 * saveGeneral.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callafen.wear.model.GeneralConfig
import kotlinx.coroutines.CoroutineScope

internal class IncludePictureItem(private val config: GeneralConfig, private val scope: CoroutineScope, private val cfgState: MutableState<GeneralConfig?>, private val toastState: MutableState<String>) {
    @Composable
    operator fun invoke() {
        // The new value inverts the captured config, not cfgState.value. The !! below cannot fail,
        // because the line before assigns a non-null copy.
        ToggleCard(label = "保留章节图片", checked = config.includePicture, onToggle = {
            cfgState.value = config.copy(includePicture = !config.includePicture)
            saveGeneral(scope, cfgState, toastState, cfgState.value!!)
        })
    }
}
