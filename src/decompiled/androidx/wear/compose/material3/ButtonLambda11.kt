/*
 * Bundles the widest argument set in this group: a nullable label, three RowScope lambdas, a
 * nullable TextStyle and two nullable Painters, with two `$changed` ints rather than three. Invoke
 * hands them all, together with the caller's Composer and Int, to a ButtonKt function and returns
 * its result. The fields are vals, so each call replays the captured values.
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
import androidx.compose.ui.text.TextStyle

/** Captures the button arguments and forwards them, with the composer, to the generated body in ButtonKt. */
class ButtonLambda11(
  val onClick: () -> Unit,
  val modifier: Modifier,
  val onLongClick: (() -> Unit)?,
  val label: String?,
  val firstContent: @Composable RowScope.() -> Unit,
  val secondContent: @Composable RowScope.() -> Unit,
  val enabled: Boolean,
  val shape: Shape,
  val textStyle: TextStyle?,
  val icon: Painter?,
  val secondaryIcon: Painter?,
  val colors: ButtonColors,
  val border: BorderStroke?,
  val contentPadding: PaddingValues,
  val interactionSource: MutableInteractionSource,
  val surfaceTransformation: SurfaceTransformation?,
  val thirdContent: @Composable RowScope.() -> Unit,
  val `$changed`: Int,
  val `$changed1`: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * Nulls in label, textStyle, icon, secondaryIcon and border are passed on as null; nothing here
   * substitutes defaults.
   */
  override fun invoke(composer: Composer, flags: Int): Any? {
    // icon and secondaryIcon share the Painter? type, as do the three content lambdas, so only
    // this argument order keeps each value in its own parameter.
    return ButtonKt.`$r8$lambda$ZmmCuNcqpvWkDPgxAUtkU9mBgoE`(
      onClick,
      modifier,
      onLongClick,
      label,
      firstContent,
      secondContent,
      enabled,
      shape,
      textStyle,
      icon,
      secondaryIcon,
      colors,
      border,
      contentPadding,
      interactionSource,
      surfaceTransformation,
      thirdContent,
      `$changed`,
      `$changed1`,
      composer,
      flags,
    )
  }
}
