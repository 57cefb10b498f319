/*
 * Stores the arguments of a button that has two painters and three RowScope lambdas: a required
 * icon, an optional secondaryIcon and a nullable label. Invoke passes them to a ButtonKt function,
 * followed by three `$changed` ints and the caller's Composer and Int. The vals make repeated
 * calls use the same references, and the returned value comes straight from the callee.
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
class ButtonLambda2(
  val onClick: () -> Unit,
  val icon: Painter,
  val modifier: Modifier,
  val onLongClick: (() -> Unit)?,
  val label: String?,
  val firstContent: @Composable RowScope.() -> Unit,
  val secondContent: @Composable RowScope.() -> Unit,
  val enabled: Boolean,
  val secondaryIcon: Painter?,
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
   * Nothing is checked or computed before forwarding, so any failure comes from the callee.
   */
  override fun invoke(composer: Composer, flags: Int): Any? {
    // Neighbours of the same type, the three content lambdas and the two painters, are told apart
    // only by their position in this call.
    return ButtonKt.`$r8$lambda$kRqHGiboZsgWmWlx0M6gnxaIzOA`(
      onClick,
      icon,
      modifier,
      onLongClick,
      label,
      firstContent,
      secondContent,
      enabled,
      secondaryIcon,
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
