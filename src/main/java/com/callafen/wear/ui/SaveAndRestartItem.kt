/*
 * Shows a full-width button that saves the edited download root and restarts the server. The path
 * comes from the downloadRoot state shared with the input row. When the button is tapped, the path
 * is handed to ServerManager, the server is stopped and started again, and a message is posted to
 * the shared toast state.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.ServerManager

/** 保存下载根目录并重启服务。 */
internal class SaveAndRestartItem(
    private val app: AppState,
    private val downloadRoot: MutableState<String>,
    private val toast: MutableState<String>,
) {
    @Composable
    fun ScalingLazyListItemScope.Item() {
        FilledTonalButton(
            onClick = remember(app) { { saveAndRestart() } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 4.dp),
            content = ComposableSingletonsSettingsScreenKt.saveAndRestartContent,
        )
    }

    private fun saveAndRestart() {
        // A blank or whitespace-only path does nothing: nothing is saved, the server is not
        // restarted and no toast appears.
        if (downloadRoot.value.isBlank()) return
        ServerManager.setDownloadRoot(app.context, downloadRoot.value.trim())
        ServerManager.stop()
        // The restart runs on a new plain thread, so the click handler returns without waiting.
        // The toast below is set right away, before the start finishes.
        Thread { ServerManager.start(app.context) }.start()
        toast.value = "已保存并重启服务"
    }
}
