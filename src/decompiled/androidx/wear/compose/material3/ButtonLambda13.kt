/*
 * Captures the arguments of a button with a nullable label and two RowScope lambdas, firstContent
 * placed before enabled and secondContent near the end. Invoke forwards them with the caller's
 * Composer and Int to a ButtonKt function, and because the fields are vals every call sees the
 * same values.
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

/** Captures the button arguments and forwards them, with the composer, to the generated body in ButtonKt. */
class ButtonLambda13(
  val onClick: () -> Unit,
  val modifier: Modifier,
  val onLongClick: (() -> Unit)?,
  val label: String?,
  val firstContent: @Composable RowScope.() -> Unit,
  val enabled: Boolean,
  val shape: Shape,
  val colors: ButtonColors,
  val border: BorderStroke?,
  val contentPadding: PaddingValues,
  val interactionSource: MutableInteractionSource,
  val surfaceTransformation: SurfaceTransformation?,
  val secondContent: @Composable RowScope.() -> Unit,
  val `$changed`: Int,
  val `$changed1`: Int,
  val `$changed2`: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * The caller's Int follows the composer as the final argument, separate from the three stored
   * `$changed` ints.
   */
  override fun invoke(composer: Composer, flags: Int): Any? {
    // firstContent and secondContent have the same type, so the compiler would not catch them
    // being passed in swapped positions.
    return ButtonKt.`$r8$lambda$xe8P1nFBSjNVTDY_M3_QosA6iCE`(
      onClick,
      modifier,
      onLongClick,
      label,
      firstContent,
      enabled,
      shape,
      colors,
      border,
      contentPadding,
      interactionSource,
      surfaceTransformation,
      secondContent,
      `$changed`,
      `$changed1`,
      `$changed2`,
      composer,
      flags,
    )
  }
}
