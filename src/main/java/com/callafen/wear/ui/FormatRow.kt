/*
 * Draws a full-width row of three equal tonal buttons, one per export format. Tapping a button
 * passes that format, with the shared config state, coroutine scope and toast state, to
 * toggleFormat. A check mark comes from the formats list of the config given to the constructor,
 * so the row shows a change only when it is built again with an updated config.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text
import com.callafen.wear.model.GeneralConfig
import kotlinx.coroutines.CoroutineScope

/**
 * 导出格式多选：txt / epub / html，已选中的格式前显示勾选图标。
 */
internal class FormatRow(private val config: GeneralConfig, private val scope: CoroutineScope, private val cfgState: MutableState<GeneralConfig?>, private val toastState: MutableState<String>) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The order of this list sets the left-to-right button order. Each button has weight
            // 1f, so the three share the width left after the row's 12.dp side padding and their
            // own 3.dp padding.
            listOf("txt", "epub", "html").forEach { fmt ->
                FilledTonalButton(
                    onClick = { toggleFormat(cfgState, scope, toastState, fmt) },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 3.dp),
                ) {
                    // Membership is tested against the captured config snapshot, not cfgState. For
                    // example, if config.formats holds only "epub", only the middle button gets
                    // the check.
                    if (fmt in config.formats) {
                        // The 12.dp icon has no content description, so accessibility services
                        // read only the format name in the Text beside it.
                        Icon(AppIcons.check, contentDescription = null, modifier = Modifier.size(12.dp), tint = primary)
                        Text(fmt, fontSize = 11.sp)
                    } else {
                        // Unselected formats keep the same 11.sp label without the icon, so all
                        // three buttons keep the same text size.
                        Text(fmt, fontSize = 11.sp)
                    }
                }
            }
        }
    }

}
