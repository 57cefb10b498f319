/*
 * Keeps fifteen card arguments and, when called as a (Composer, Int) function, passes them to
 * cardLambda16 followed by the given Composer and Int, returning whatever that call returns.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * The field list matches CardLambda10 in names, types and order, and body1 is the sole content
 * lambda.
 */
public class CardLambda16(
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
   * Nothing here reads or combines the three changed values; they travel unaltered next to p1, so
   * adding a parameter means inserting it at the same position in both the field list and this
   * call.
   */
  public override operator fun invoke(p0: Composer, p1: Int): Any? = cardLambda16(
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
