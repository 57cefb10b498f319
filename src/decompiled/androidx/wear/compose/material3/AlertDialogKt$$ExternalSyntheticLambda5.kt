/*
 * Stores twelve values, among them two three-parameter functions, a TransformationSpec, a
 * Modifier, PaddingValues and two Ints, and exposes them as a function of a Composer and an Int.
 * On each call it casts the two arguments, forwards the twelve captured values and then those two
 * arguments to one static method of AlertDialogKt, and returns that method's result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.wear.compose.material3.lazy.TransformationSpec

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda5` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Function3<*, *, *, *>
    @JvmField val `f$1`: Function2<*, *, *>
    @JvmField val `f$2`: Function3<*, *, *, *>
    @JvmField val `f$3`: TransformationSpec
    @JvmField val `f$4`: Modifier
    @JvmField val `f$5`: Function2<*, *, *>
    @JvmField val `f$6`: Function2<*, *, *>
    @JvmField val `f$7`: Arrangement.Vertical
    @JvmField val `f$8`: PaddingValues
    @JvmField val `f$9`: Function1<*, *>
    /**
     * The two trailing Ints are forwarded as stored and are separate from the Int supplied with
     * each call.
     */
    @JvmField val `f$10`: Int
    @JvmField val `f$11`: Int

    constructor(function3: Function3<*, *, *, *>, function2: Function2<*, *, *>, function32: Function3<*, *, *, *>, transformationSpec: TransformationSpec, modifier: Modifier, function22: Function2<*, *, *>, function23: Function2<*, *, *>, vertical: Arrangement.Vertical, paddingValues: PaddingValues, function1: Function1<*, *>, i: Int, i2: Int) {
        this.`f$0` = function3
        this.`f$1` = function2
        this.`f$2` = function32
        this.`f$3` = transformationSpec
        this.`f$4` = modifier
        this.`f$5` = function22
        this.`f$6` = function23
        this.`f$7` = vertical
        this.`f$8` = paddingValues
        this.`f$9` = function1
        this.`f$10` = i
        this.`f$11` = i2
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a Composer; any other object throws a ClassCastException
        // here.
        val composer = p1 as Composer
        val intValue = p2 as Int
        return AlertDialogKt.`$r8$lambda$mRsoNxfbtGh3nAC5ydCwJbCwopA`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, composer, intValue)
    }
}
