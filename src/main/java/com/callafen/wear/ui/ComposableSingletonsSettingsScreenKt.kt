package com.callafen.wear.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Text

/**
 * Each value is created once when the object initializes and reused on every read. None captures
 * state, so content here must stay constant.
 */
object ComposableSingletonsSettingsScreenKt {
  internal val `lambda$1606055020`: @Composable ScalingLazyListItemScope.() -> Unit = {
    ScreenTitle(title = "设置", subtitle = "下载与站点配置", showBack = true)
  }

  internal val `lambda$-2026451115`: @Composable ScalingLazyListItemScope.() -> Unit = {
    NavChip(label = "全局下载配置", onClick = {})
  }

  internal val `lambda$273213459`: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "下载路径")
  }

  /**
   * The RowScope receiver means this fills a row-laid slot such as a button label, not a list
   * item.
   */
  internal val `lambda$173398596`: @Composable RowScope.() -> Unit = {
    Text(text = "保存并重启服务")
  }

  internal val `lambda$-572256976`: @Composable ScalingLazyListItemScope.() -> Unit = {
    NavChip(label = "进入导出页面", onClick = {})
  }

  internal val `lambda$487696257`: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "导出格式")
  }

  internal val `lambda$676667418`: @Composable RowScope.() -> Unit = {
    Text(text = "保存全局配置", fontWeight = FontWeight.SemiBold)
  }

  internal val `lambda$577575311`: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "站点配置")
  }

  internal val `lambda$1727407598`: @Composable ScalingLazyListItemScope.() -> Unit = {
    SectionHeader(text = "其它")
  }

  /**
   * These three ColumnScope values draw nothing when invoked.
   */
  internal val `lambda$-1603881678`: @Composable ColumnScope.() -> Unit = {
  }

  internal val `lambda$-1896201478`: @Composable ColumnScope.() -> Unit = {
  }

  internal val `lambda$-746369191`: @Composable ColumnScope.() -> Unit = {
  }
}
