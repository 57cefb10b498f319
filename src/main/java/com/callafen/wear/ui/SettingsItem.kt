/*
 * Supplies the settings quick card for a scaling lazy list; tapping pushes Screen.Settings onto
 * app.nav, and the receiver limits use to list items.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.AppState
import com.callafen.wear.Screen

@Composable
fun ScalingLazyListItemScope.SettingsItem(app: AppState) =
    QuickCard(AppIcons.settings, "设置", "下载 / 源 / 版本") {
        app.nav.push(Screen.Settings)
    }
