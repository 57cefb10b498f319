/*
 * Holds fixed composable lambdas for the bookshelf screen: button contents (new folder, confirm,
 * cache, remove) that draw inside a Row, and list item contents (loading, empty shelf) that draw
 * inside a ScalingLazyListItemScope. Each is an object field, so it is created once on first
 * access and the same instance is reused on every recomposition.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text

internal object ComposableSingletonsBookshelfScreenKt {
  /**
   * The icon passes a null description because the text beside it already labels the button, and
   * the leading space in the text keeps the label off the icon.
   */
  val newFolderContent: @Composable (RowScope.() -> Unit) =
    {
      Icon(
        imageVector = AppIcons.createFolder,
        contentDescription = null,
        modifier = Modifier.size(15.dp),
      )
      Text(" 新建文件夹")
    }
  val confirmContent: @Composable (RowScope.() -> Unit) =
    {
      Text("确定", fontSize = 11.sp)
    }
  /**
   * Loading and empty-shelf contents take the list item scope so they can be placed directly as
   * scaling list items.
   */
  val loadingContent: @Composable (ScalingLazyListItemScope.() -> Unit) =
    { LoadingBox() }
  val emptyContent: @Composable (ScalingLazyListItemScope.() -> Unit) =
    {
      CenteredHint("书架为空，可搜索小说后加入")
    }
  /**
   * Cache and remove share a 14.dp icon and 10.sp text, smaller than the new-folder entry.
   */
  val cacheContent: @Composable (RowScope.() -> Unit) =
    {
      Icon(
        imageVector = AppIcons.download,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
      )
      Text(" 缓存", fontSize = 10.sp)
    }
  val removeContent: @Composable (RowScope.() -> Unit) =
    {
      Icon(
        imageVector = AppIcons.delete,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
      )
      Text(" 移除", fontSize = 10.sp)
    }
}
