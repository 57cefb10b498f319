/*
 * Captures the arguments of a button with a non-null label and one RowScope content lambda, so a
 * ButtonKt function can be rerun from just a Composer and an Int. The fields are fixed at
 * construction, so every invoke forwards the same captured references.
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
class ButtonLambda6(
  val onClick: () -> Unit,
  val modifier: Modifier,
  val onLongClick: (() -> Unit)?,
  val label: String,
  val enabled: Boolean,
  val shape: Shape,
  val colors: ButtonColors,
  val border: BorderStroke?,
  val contentPadding: PaddingValues,
  val interactionSource: MutableInteractionSource,
  val surfaceTransformation: SurfaceTransformation?,
  val content: @Composable RowScope.() -> Unit,
  val `$changed`: Int,
  val `$changed1`: Int,
  val `$changed2`: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * Returns the callee's result without inspecting it.
   */
  override fun invoke(composer: Composer, flags: Int): Any? {
    // The three stored `$changed` ints are passed unaltered, ahead of the composer and the
    // caller's Int.
    return ButtonKt.`$r8$lambda$lppDrrvZQH64nJhfjP_TzG_I_Ak`(
      onClick,
      modifier,
      onLongClick,
      label,
      enabled,
      shape,
      colors,
      border,
      contentPadding,
      interactionSource,
      surfaceTransformation,
      content,
      `$changed`,
      `$changed1`,
      `$changed2`,
      composer,
      flags,
    )
  }
}
