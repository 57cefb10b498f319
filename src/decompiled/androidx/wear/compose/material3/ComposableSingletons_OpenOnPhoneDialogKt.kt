/*
 * Keeps one composable lambda, created once as an object field, that takes no receiver and draws
 * OpenOnPhoneDialogDefaults.Icon with its default arguments, so every read returns the same
 * instance.
 */
package androidx.wear.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by OpenOnPhoneDialog.
internal object `ComposableSingletons$OpenOnPhoneDialogKt` {
  internal val `lambda$_561710784`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -561710784,
          false,
      ) @Composable { ->
        OpenOnPhoneDialogDefaults.Icon()
      } as (Composer, Int) -> Unit
}
