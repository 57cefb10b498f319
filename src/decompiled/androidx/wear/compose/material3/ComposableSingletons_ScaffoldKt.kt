/*
 * Keeps one cached composable lambda whose body emits nothing, giving callers a fixed, reusable
 * instance for a content slot that should render no UI.
 */
package androidx.wear.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by Scaffold.
internal object `ComposableSingletons$ScaffoldKt` {
  internal val `lambda$1887001367`: (Composer, Int) -> Unit = composableLambdaInstance(
      1887001367,
      false,
  ) @Composable { ->
    Unit
  } as (Composer, Int) -> Unit
}
