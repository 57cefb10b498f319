/*
 * Holds an icon button's arguments: a required Painter icon, an optional secondaryIcon, a nullable
 * label and one RowScope lambda. Because icon sits second, between onClick and modifier, the
 * forwarded order differs from the label-first variants and must follow the callee exactly. Invoke
 * adds the caller's Composer and Int and returns the ButtonKt result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

/** Captures the button arguments and forwards them, with the composer, to the generated body in ButtonKt. */
class ButtonLambda14(
  val onClick: () -> Unit,
  val icon: Painter,
  val modifier: Modifier,
  val onLongClick: (() -> Unit)?,
  val label: String?,
  val enabled: Boolean,
  val secondaryIcon: Painter?,
  val shape: Shape,
  val colors: ButtonColors,
  val border: BorderStroke?,
  val contentPadding: PaddingValues,
  val interactionSource: MutableInteractionSource,
  val surfaceTransformation: SurfaceTransformation?,
  val firstContent: @Composable RowScope.() -> Unit,
  val `$changed`: Int,
  val `$changed1`: Int,
  val `$changed2`: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * Kotlin callers cannot build this class without a primary icon, while secondaryIcon may still
   * be null.
   */
  override fun invoke(composer: Composer, flags: Int): Any? {
    // The three `$changed` ints, then the composer, then the caller's Int close the argument list,
    // in that order.
    return ButtonKt.`$r8$lambda$6nnu8OkKyDNDKKjND74oQ9wfST8`(
      onClick,
      icon,
      modifier,
      onLongClick,
      label,
      enabled,
      secondaryIcon,
      shape,
      colors,
      border,
      contentPadding,
      interactionSource,
      surfaceTransformation,
      firstContent,
      `$changed`,
      `$changed1`,
      `$changed2`,
      composer,
      flags,
    )
  }
}
