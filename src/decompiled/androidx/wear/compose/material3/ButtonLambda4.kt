/*
 * Keeps a three-content button's arguments with a nullable label, where the otherwise matching
 * variants have a non-null one. Invoke replays them, with the caller's Composer and Int, into a
 * ButtonKt function and returns its result; since all fields are vals, each call sees the same
 * references.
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
class ButtonLambda4(
  val onClick: () -> Unit,
  val modifier: Modifier,
  val onLongClick: (() -> Unit)?,
  val label: String?,
  val firstContent: @Composable RowScope.() -> Unit,
  val secondContent: @Composable RowScope.() -> Unit,
  val enabled: Boolean,
  val shape: Shape,
  val colors: ButtonColors,
  val border: BorderStroke?,
  val contentPadding: PaddingValues,
  val interactionSource: MutableInteractionSource,
  val surfaceTransformation: SurfaceTransformation?,
  val thirdContent: @Composable RowScope.() -> Unit,
  val `$changed`: Int,
  val `$changed1`: Int,
  val `$changed2`: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * A null label reaches the callee unchanged; no fallback text is chosen here.
   */
  override fun invoke(composer: Composer, flags: Int): Any? {
    // firstContent, secondContent and thirdContent share one type, so only their position here
    // keeps each in its parameter.
    return ButtonKt.`$r8$lambda$v_mv0w6tgeSEyL_7jUdE1zGNLx8`(
      onClick,
      modifier,
      onLongClick,
      label,
      firstContent,
      secondContent,
      enabled,
      shape,
      colors,
      border,
      contentPadding,
      interactionSource,
      surfaceTransformation,
      thirdContent,
      `$changed`,
      `$changed1`,
      `$changed2`,
      composer,
      flags,
    )
  }
}
