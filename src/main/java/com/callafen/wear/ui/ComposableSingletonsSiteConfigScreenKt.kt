/*
 * Keeps the site configuration screen's semi-bold save-button label as one shared RowScope lambda,
 * so each use gets the same instance.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.wear.compose.material3.Text

object ComposableSingletonsSiteConfigScreenKt {
  internal val saveContent: @Composable RowScope.() -> Unit = {
    Text(text = "保存配置", fontWeight = FontWeight.SemiBold)
  }
}
