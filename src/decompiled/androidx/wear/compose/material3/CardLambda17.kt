/*
 * Carries eighteen arguments for a card with a Painter, two body lambdas and title and subtitle
 * lambdas into a later cardLambda17 call made through the (Composer, Int) function shape.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

/**
 * Fields mirror CardLambda14 except that only changed and changed_1 are kept, with no changed_2.
 */
public class CardLambda17(
    public val onClick: Function0<*>,
    public val painter: Painter,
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
) : Function2<Composer, Int, Any?> {
  /**
   * Because title and subtitle are both Function2 and body1 and body2 are both Function3, keeping
   * this order aligned with cardLambda17's parameters is what routes each lambda to the right
   * slot; p0 and p1 follow last.
   */
  public override operator fun invoke(p0: Composer, p1: Int): Any? = cardLambda17(
      onClick,
      painter,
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
      p0,
      p1,
  )
}
