/*
 * Keeps four parameterless composable lambdas in two identical pairs: two draw
 * SliderDefaults.DecreaseIcon and two draw SliderDefaults.IncreaseIcon. Each is created once as an
 * object field with its own key, so repeated reads return the same instance instead of building a
 * new lambda.
 */
package androidx.wear.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by Slider.
internal object `ComposableSingletons$SliderKt` {
  internal val `lambda$_1978943878`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          -1978943878,
          false,
      ) @Composable { ->
        SliderDefaults.DecreaseIcon()
      } as (Composer, Int) -> Unit

  internal val `lambda$1941843998`: (Composer, Int) -> Unit =
      composableLambdaInstance(
          1941843998,
          false,
      ) @Composable { ->
        SliderDefaults.IncreaseIcon()
      } as (Composer, Int) -> Unit

  /**
   * Same decrease icon as the first lambda, kept as a separate instance under a different key.
   */
  internal val `lambda$506000321`: (Composer, Int) -> Unit = composableLambdaInstance(
      506000321,
      false,
  ) @Composable { ->
    SliderDefaults.DecreaseIcon()
  } as (Composer, Int) -> Unit

  /**
   * Same increase icon as the second lambda, also a separate instance with its own key.
   */
  internal val `lambda$1520149861`: (Composer, Int) -> Unit = composableLambdaInstance(
      1520149861,
      false,
  ) @Composable { ->
    SliderDefaults.IncreaseIcon()
  } as (Composer, Int) -> Unit
}
