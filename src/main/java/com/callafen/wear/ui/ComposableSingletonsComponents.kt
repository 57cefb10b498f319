/*
 * Holds shared composable lambdas for common controls: a back icon drawn in a Box, plus and minus
 * labels drawn in Rows. As object fields they are built once and reused.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text

internal object ComposableSingletonsComponentsKt {
  /**
   * Unlike the labelled bookshelf icons, this icon has no text next to it, so it carries its own
   * content description for accessibility.
   */
  val backContent: @Composable (BoxScope.() -> Unit) =
    {
      Icon(
        imageVector = AppIcons.back,
        contentDescription = "返回",
        modifier = Modifier.size(20.dp),
      )
    }
  val increaseContent: @Composable (RowScope.() -> Unit) =
    {
      Text("+", fontSize = 12.sp)
    }
  /**
   * The escape is the Unicode minus sign, used instead of an ASCII hyphen to pair with the plus
   * label.
   */
  val decreaseContent: @Composable (RowScope.() -> Unit) =
    {
      Text("\u2212", fontSize = 12.sp)
    }
}
