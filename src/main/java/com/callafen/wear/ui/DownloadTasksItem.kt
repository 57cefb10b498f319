/*
 * Adds the download-tasks quick card to a scaling lazy list; tapping it pushes Screen.Tasks onto
 * app.nav through the card's callback.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.AppState
import com.callafen.wear.Screen

@Composable
fun ScalingLazyListItemScope.DownloadTasksItem(app: AppState) =
    QuickCard(AppIcons.download, "下载任务", "进度 / 速度 / 重导") {
        app.nav.push(Screen.Tasks)
    }
