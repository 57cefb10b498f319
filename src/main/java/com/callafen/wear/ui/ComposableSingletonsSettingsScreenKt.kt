/*
 * Holds the settings screen's fixed UI pieces (its title, section headers, navigation chips and
 * button labels) as composable lambdas stored in one object. Each lambda is created once, when the
 * object is first used, and every caller shares that same instance. None of them capture any
 * state. Lambdas with a ScalingLazyListItemScope receiver are list items. Lambdas with a RowScope
 * receiver fill row-shaped slots such as button content.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Text

object ComposableSingletonsSettingsScreenKt {
  /**
   * Screen heading with the back control enabled. It is passed as the body of a scaling list item,
   * so it scrolls and scales with the rest of the list.
   */
  internal val titleContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    ScreenTitle(title = "设置", subtitle = "下载与站点配置", showBack = true)
  }

  internal val generalConfigChipContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    NavChip(label = "全局下载配置", onClick = {})
  }

  internal val downloadPathHeaderContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "下载路径")
  }

  /**
   * The RowScope receiver fits this label into a row slot such as a button's content. It uses the
   * default weight, while saveGeneralContent sets SemiBold.
   */
  internal val saveAndRestartContent: @Composable RowScope.() -> Unit = {
    Text(text = "保存并重启服务")
  }

  internal val exportPageChipContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    NavChip(label = "进入导出页面", onClick = {})
  }

  internal val formatsHeaderContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "导出格式")
  }

  internal val saveGeneralContent: @Composable RowScope.() -> Unit = {
    Text(text = "保存全局配置", fontWeight = FontWeight.SemiBold)
  }

  internal val siteConfigsHeaderContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "站点配置")
  }

  internal val otherHeaderContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "其它")
  }

  internal val `lambda$-1603881678`: @Composable ColumnScope.() -> Unit = {
  }

  internal val `lambda$-1896201478`: @Composable ColumnScope.() -> Unit = {
  }

  internal val `lambda$-746369191`: @Composable ColumnScope.() -> Unit = {
  }
}
