/*
 * Holds the arguments for one cardLambda1 call so that the call can be made later through the
 * (Composer, Int) function shape. The constructor captures nineteen values, and invoke passes them
 * on in declared order, then the caller's Composer and Int, and returns cardLambda1's result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Every field is a val, so repeated invoke calls reuse the same captured values and only p0 and p1
 * change between calls.
 */
public class CardLambda1(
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
   * Positional order matters here: body1 to body5 share one type, so swapping two of them still
   * compiles but hands cardLambda1 the wrong content.
   */
  public override operator fun invoke(p0: Composer, p1: Int): Any? = cardLambda1(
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
