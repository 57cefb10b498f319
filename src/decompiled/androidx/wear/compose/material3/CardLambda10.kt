/*
 * Captures fifteen card arguments and replays them into cardLambda10 whenever this object is
 * invoked as a (Composer, Int) function, appending the Composer and Int it receives after the
 * captured values.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Only one content lambda, body1, is stored here, placed after transformation and before the three
 * Int values.
 */
public class CardLambda10(
    public val onClick: Function0<*>,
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
    public val body1: Function3<*, *, *, *>,
    public val changed: Int,
    public val changed_1: Int,
    public val changed_2: Int,
) : Function2<Composer, Int, Any?> {
  /**
   * changed, changed_1, changed_2 and p1 are all Int and go in that order, so exchanging any two
   * would compile without error yet feed cardLambda10 mismatched values.
   */
  public override operator fun invoke(p0: Composer, p1: Int): Any? = cardLambda10(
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
      transformation,
      body1,
      changed,
      changed_1,
      changed_2,
      p0,
      p1,
  )
}
