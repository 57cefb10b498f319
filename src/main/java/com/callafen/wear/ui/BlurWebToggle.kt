/*
 * Renders a toggle card that flips the blurWebImages flag and saves the whole general config at
 * once.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.model.GeneralConfig
import kotlinx.coroutines.CoroutineScope

/** Web 图片模糊开关。 */
@Composable
internal fun ScalingLazyListItemScope.BlurWebToggle(config: GeneralConfig, scope: CoroutineScope,
    configState: MutableState<GeneralConfig?>,
    toastState: MutableState<String>) {
    ToggleCard(
        "Web 图片模糊",
        config.blurWebImages,
        {
            // The new state is copied from the passed-in config, not from configState, so only
            // this flag is inverted from that snapshot.
            configState.value = config.copy(blurWebImages = !config.blurWebImages)
            saveGeneral(scope, configState, toastState, configState.value!!)
        }
    )
}
