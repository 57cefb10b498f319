/*
 * Renders a clickable card for the locale style. A tap moves the style on through
 * cycleLocaleStyle, stores the copy in configState and saves it through saveGeneral.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Card
import com.callafen.wear.model.GeneralConfig
import kotlinx.coroutines.CoroutineScope

/** 简繁风格周期切换卡片。 */
@Composable
internal fun ScalingLazyListItemScope.LocaleStyleCard(config: GeneralConfig, scope: CoroutineScope,
    configState: MutableState<GeneralConfig?>,
    toastState: MutableState<String>) {
    // The card body reads the config parameter, not configState, so the shown style changes only
    // once the caller passes the updated config back in.
    Card(
        onClick = {
            val next = cycleLocaleStyle(config.localeStyle)
            configState.value = config.copy(localeStyle = next)
            saveGeneral(scope, configState, toastState, configState.value!!)
        },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
    ) { LocaleStyleContent(config) }
}
