/*
 * Captures fifteen values (a Boolean, a no-argument function, content functions, a
 * TransformationSpec, layout settings, DialogProperties and three Ints) and exposes them as a
 * function of a Composer and an Int. Each call passes the fifteen values, then the two arguments,
 * to one static method of AlertDialogKt. The object holds no mutable state, so repeated calls
 * always forward the same captured values.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.wear.compose.material3.lazy.TransformationSpec

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda43` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Boolean
    @JvmField val `f$1`: Function0<*>
    @JvmField val `f$2`: Function3<*, *, *, *>
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: TransformationSpec
    @JvmField val `f$5`: Modifier
    @JvmField val `f$6`: Function2<*, *, *>
    @JvmField val `f$7`: Function2<*, *, *>
    @JvmField val `f$8`: Arrangement.Vertical
    @JvmField val `f$9`: PaddingValues
    @JvmField val `f$10`: DialogProperties
    @JvmField val `f$11`: Function1<*, *>
    /**
     * The three Ints sit last among the fields and pass through without being read or changed
     * here.
     */
    @JvmField val `f$12`: Int
    @JvmField val `f$13`: Int
    @JvmField val `f$14`: Int

    constructor(z: Boolean, function0: Function0<*>, function3: Function3<*, *, *, *>, function2: Function2<*, *, *>, transformationSpec: TransformationSpec, modifier: Modifier, function22: Function2<*, *, *>, function23: Function2<*, *, *>, vertical: Arrangement.Vertical, paddingValues: PaddingValues, dialogProperties: DialogProperties, function1: Function1<*, *>, i: Int, i2: Int, i3: Int) {
        this.`f$0` = z
        this.`f$1` = function0
        this.`f$2` = function3
        this.`f$3` = function2
        this.`f$4` = transformationSpec
        this.`f$5` = modifier
        this.`f$6` = function22
        this.`f$7` = function23
        this.`f$8` = vertical
        this.`f$9` = paddingValues
        this.`f$10` = dialogProperties
        this.`f$11` = function1
        this.`f$12` = i
        this.`f$13` = i2
        this.`f$14` = i3
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // If the caller passes null or a value that is not an Int, this cast throws and the target
        // is never reached.
        val intValue = p2 as Int
        return AlertDialogKt.`$r8$lambda$h8i3FfZlWcP_bysnkn18AgYm21c`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, this.`f$12`, this.`f$13`, this.`f$14`, composer, intValue)
    }
}
