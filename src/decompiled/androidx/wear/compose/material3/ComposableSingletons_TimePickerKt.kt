/*
 * Keeps one cached composable lambda, run with a row receiver, that draws the check icon. Its
 * content description is resolved through getString from the picker confirm-button string
 * resource.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.wear.compose.material3.internal.Icons
import androidx.wear.compose.material3.internal.Strings
import androidx.wear.compose.material3.internal.getString

// Cached composable lambdas used by TimePicker.
internal object `ComposableSingletons$TimePickerKt` {
  /**
   * size fixes the slot at 24dp, and wrapContentSize placed after it lets the icon measure smaller
   * than that slot and centers it inside. For example, content narrower than 24dp sits in the
   * middle rather than being stretched to fill.
   */
  internal val `lambda$_412386922`: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(
          -412386922,
          false,
      ) @Composable { it: RowScope ->
        Icon(
            imageVector = Icons.check,
            contentDescription =
                getString(
                    Strings(R.string.wear_m3c_picker_confirm_button_content_description)),
            modifier =
                Modifier.`size`(24.dp).`wrapContentSize`(Alignment.Center),
        )
      } as (RowScope, Composer, Int) -> Unit
}
