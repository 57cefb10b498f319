/*
 * Holds three composable lambdas, each built once as a field of an object so every read returns
 * the same instance. One is a spacer used as list-item content, and the other two are the dismiss
 * and confirm icons drawn inside a row. Each one is wrapped by composableLambdaInstance with its
 * own key and false as the tracked flag. The result is then cast to the plain function type that
 * takes the Composer and an Int of change flags as trailing parameters.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.internal.Icons
import androidx.wear.compose.material3.internal.Strings
import androidx.wear.compose.material3.internal.getString

// Cached composable lambdas used by AlertDialog.
internal object `ComposableSingletons$AlertDialogKt` {
  /**
   * Item content for a scaling lazy list: a spacer sized only by a height of
   * alertContentTopSpacing, so it adds vertical gap and draws nothing.
   */
  internal val `lambda$_100766639`: (ScalingLazyListItemScope, Composer, Int) -> Unit =
      composableLambdaInstance(
          -100766639,
          false,
      ) @Composable { it: ScalingLazyListItemScope ->
        Spacer(
            modifier =
                Modifier.`height`(alertContentTopSpacing)
        )
      } as (ScalingLazyListItemScope, Composer, Int) -> Unit

  /**
   * The dismiss icon is 28dp. align exists only on RowScope, so the modifier is built inside
   * with(it), which centers the icon vertically in whatever row hosts the lambda.
   */
  internal val `lambda$_1467823425`: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(
          -1467823425,
          false,
      ) @Composable { it: RowScope ->
        Icon(
            imageVector = Icons.close,
            contentDescription =
                getString(
                    Strings(R.string.wear_m3c_alert_dialog_content_description_dismiss_button)),
            modifier =
                with(it) { Modifier.`size`(28.dp).`align`(Alignment.CenterVertically) },
        )
      } as (RowScope, Composer, Int) -> Unit

  /**
   * Same layout as the dismiss icon but with the check image and the confirm-button description,
   * so both buttons keep matching icon size and alignment.
   */
  internal val `lambda$1573823093`: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(
          1573823093,
          false,
      ) @Composable { it: RowScope ->
        Icon(
            imageVector = Icons.check,
            contentDescription =
                getString(
                    Strings(R.string.wear_m3c_alert_dialog_content_description_confirm_button)),
            modifier =
                with(it) { Modifier.`size`(28.dp).`align`(Alignment.CenterVertically) },
        )
      } as (RowScope, Composer, Int) -> Unit
}
