/*
 * Groups eighteen card arguments, with body lambdas plus title and subtitle lambdas but no
 * Painter, and passes them to cardLambda5 when this object is invoked as a (Composer, Int)
 * function.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The layout matches CardLambda14 without painter: body1 sits before modifier, title and body2 sit
 * between label and enabled, and subtitle comes just before the three Int values.
 */
public class CardLambda5(
    public val onClick: Function0<*>,
    public val body1: Function3<*, *, *, *>,
    public val modifier: Modifier,
    public val onLongClick: Function0<*>,
    public val label: String,
    public val title: Function2<*, *, *>,
    public val body2: Function3<*, *, *, *>,
    public val enabled: Boolean,
    public val shape: Shape,
    public val colors: CardColors,
    public val border: BorderStroke,
    public val contentPadding: PaddingValues,
    public val interactionSource: MutableInteractionSource,
    public val transformation: SurfaceTransformation,
    public val subtitle: Function2<*, *, *>,
    public val changed: Int,
    public val changed_1: Int,
    public val changed_2: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * Captured values go first in field order, then p0 and p1, and the Any? returned is whatever
   * cardLambda5 yields.
   */
  public override operator fun invoke(p0: Composer, p1: Int): Any? = cardLambda5(
      onClick,
      body1,
      modifier,
      onLongClick,
      label,
      title,
      body2,
      enabled,
      shape,
      colors,
      border,
      contentPadding,
      interactionSource,
      transformation,
      subtitle,
      changed,
      changed_1,
      changed_2,
      p0,
      p1,
  )
}
