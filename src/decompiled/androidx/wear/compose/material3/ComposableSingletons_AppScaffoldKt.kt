/*
 * Keeps one composable lambda that shows TimeText with its default arguments, created once as an
 * object field so every read returns the same instance.
 */
package androidx.wear.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by AppScaffold.
internal object `ComposableSingletons$AppScaffoldKt` {
  internal val `lambda$1323058218`: (Composer, Int) -> Unit = composableLambdaInstance(
      1323058218,
      false,
  ) @Composable { ->
    TimeText()
  } as (Composer, Int) -> Unit
}
