/*
 * Draws the locale style card's two text lines: a fixed title and the label that localeStyleLabel
 * gives for the current style.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material3.Text
import com.callafen.wear.model.GeneralConfig

/** 简繁风格卡片内容：标题 + 当前风格标签。 */
@Composable
internal fun ColumnScope.LocaleStyleContent(config: GeneralConfig) {
    Text("简繁转换", color = Color(0xFFE6E0E9), fontSize = 13.sp)
    // This line is smaller and uses primary, so the current value stands out under the title.
    Text(localeStyleLabel(config.localeStyle), color = primary, fontSize = 11.sp)
}
