/*
 * Keeps four parameterless composable lambdas, each created once so every read returns the same
 * instance. They form two pairs with identical bodies: one pair draws
 * ConfirmationDialogDefaults.ConnectionFailureIcon and the other draws SuccessIcon. Each lambda
 * still has its own composableLambdaInstance key, so the four stay distinct objects.
 */
package androidx.wear.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by ConfirmationDialog.
internal object `ComposableSingletons$ConfirmationDialogKt` {
  internal val `lambda$_529254294`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -529254294,
          false,
      ) @Composable { ->
        ConfirmationDialogDefaults.ConnectionFailureIcon()
      } as (Composer, Int) -> Unit

  internal val `lambda$1345960227`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          1345960227,
          false,
      ) @Composable { ->
        ConfirmationDialogDefaults.SuccessIcon()
      } as (Composer, Int) -> Unit

  /**
   * Renders the same failure icon as the first lambda, but as a separate object under a different
   * key.
   */
  internal val `lambda$_180141810`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -180141810,
          false,
      ) @Composable { ->
        ConfirmationDialogDefaults.ConnectionFailureIcon()
      } as (Composer, Int) -> Unit

  /**
   * Renders the same success icon as the second lambda, again as its own instance with its own
   * key.
   */
  internal val `lambda$444637493`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          444637493,
          false,
      ) @Composable { ->
        ConfirmationDialogDefaults.SuccessIcon()
      } as (Composer, Int) -> Unit
}
