/*
 * Captures sixteen values, the largest set among these wrappers: a Boolean, a no-argument
 * function, two three-parameter functions, three two-parameter functions, a TransformationSpec, a
 * Modifier, an Arrangement, PaddingValues, DialogProperties, a one-parameter function and three
 * Ints. Calling it with a Composer and an Int forwards all sixteen values, then those two
 * arguments, to one static method of AlertDialogKt and returns that result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.wear.compose.material3.lazy.TransformationSpec

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda67` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Boolean
    @JvmField val `f$1`: Function0<*>
    @JvmField val `f$2`: Function3<*, *, *, *>
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: TransformationSpec
    @JvmField val `f$5`: Modifier
    @JvmField val `f$6`: Function3<*, *, *, *>
    @JvmField val `f$7`: Function2<*, *, *>
    @JvmField val `f$8`: Function2<*, *, *>
    @JvmField val `f$9`: Arrangement.Vertical
    @JvmField val `f$10`: PaddingValues
    @JvmField val `f$11`: DialogProperties
    @JvmField val `f$12`: Function1<*, *>
    @JvmField val `f$13`: Int
    @JvmField val `f$14`: Int
    @JvmField val `f$15`: Int

    /**
     * Each parameter goes into the field at the matching position, so f$6 receives the second
     * Function3 even though it follows the TransformationSpec and the Modifier in the list.
     */
    constructor(z: Boolean, function0: Function0<*>, function3: Function3<*, *, *, *>, function2: Function2<*, *, *>, transformationSpec: TransformationSpec, modifier: Modifier, function32: Function3<*, *, *, *>, function22: Function2<*, *, *>, function23: Function2<*, *, *>, vertical: Arrangement.Vertical, paddingValues: PaddingValues, dialogProperties: DialogProperties, function1: Function1<*, *>, i: Int, i2: Int, i3: Int) {
        this.`f$0` = z
        this.`f$1` = function0
        this.`f$2` = function3
        this.`f$3` = function2
        this.`f$4` = transformationSpec
        this.`f$5` = modifier
        this.`f$6` = function32
        this.`f$7` = function22
        this.`f$8` = function23
        this.`f$9` = vertical
        this.`f$10` = paddingValues
        this.`f$11` = dialogProperties
        this.`f$12` = function1
        this.`f$13` = i
        this.`f$14` = i2
        this.`f$15` = i3
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Eighteen arguments reach the target: the sixteen fields in index order, then the
        // composer and the Int.
        return AlertDialogKt.`$r8$lambda$EXlu20Ex9KD6bDV8iQw_7ZLT3VM`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, this.`f$12`, this.`f$13`, this.`f$14`, this.`f$15`, composer, intValue)
    }
}
