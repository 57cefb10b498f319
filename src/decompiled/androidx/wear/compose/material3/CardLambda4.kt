/*
 * Wraps nineteen card arguments, including five Function3 content lambdas, so a cardLambda4 call
 * can run later through the (Composer, Int) function shape. invoke appends the caller's Composer
 * and Int and returns the result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Field names, types and order are identical to CardLambda1: body1 and body2 come before modifier,
 * while body3 to body5 follow transformation.
 */
public class CardLambda4(
    public val onClick: Function0<*>,
    public val body1: Function3<*, *, *, *>,
    public val body2: Function3<*, *, *, *>,
    public val modifier: Modifier,
    public val onLongClick: Function0<*>,
    public val label: String,
    public val enabled: Boolean,
    public val shape: Shape,
    public val colors: CardColors,
    public val border: BorderStroke,
    public val contentPadding: PaddingValues,
    public val interactionSource: MutableInteractionSource,
    public val transformation: SurfaceTransformation,
    public val body3: Function3<*, *, *, *>,
    public val body4: Function3<*, *, *, *>,
    public val body5: Function3<*, *, *, *>,
    public val changed: Int,
    public val changed_1: Int,
    public val changed_2: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * The star-projected lambda fields cannot be called with typed arguments here, so they are only
   * handed on to cardLambda4 in field order, followed by p0 and p1.
   */
  public override operator fun invoke(p0: Composer, p1: Int): Any? = cardLambda4(
      onClick,
      body1,
      body2,
      modifier,
      onLongClick,
      label,
      enabled,
      shape,
      colors,
      border,
      contentPadding,
      interactionSource,
      transformation,
      body3,
      body4,
      body5,
      changed,
      changed_1,
      changed_2,
      p0,
      p1,
  )
}
