/*
 * Saves sixteen card arguments, with a Painter second, and replays them into cardLambda19 when
 * invoked with a Composer and an Int, returning that call's result.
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
 * The field order is the same as in CardLambda13, plus a third Int, changed_2, placed after
 * changed_1.
 */
public class CardLambda19(
    public val onClick: Function0<*>,
    public val painter: Painter,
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
   * The four Int arguments at the end, changed, changed_1, changed_2 and then p1, are told apart
   * only by their position.
   */
  public override operator fun invoke(p0: Composer, p1: Int): Any? = cardLambda19(
      onClick,
      painter,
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
