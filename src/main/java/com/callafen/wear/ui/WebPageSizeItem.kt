/*
 * Shows a number card for the web page size, and each change writes a copy into cfgState and saves
 * it at once.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callafen.wear.model.GeneralConfig
import kotlinx.coroutines.CoroutineScope

internal class WebPageSizeItem(private val config: GeneralConfig, private val scope: CoroutineScope, private val cfgState: MutableState<GeneralConfig?>, private val toastState: MutableState<String>) {
    @Composable
    operator fun invoke() {
        // The range 10..200 is passed to NumberCard, and each reported v is stored as reported.
        // For example, v = 50 saves webPageSize 50.
        NumberCard(label = "Web 每页", value = config.webPageSize, range = 10..200, onChanged = { v ->
            cfgState.value = config.copy(webPageSize = v)
            saveGeneral(scope, cfgState, toastState, cfgState.value!!)
        })
    }
}
