/*
 * Keeps nine values, from a three-parameter function first to a one-parameter function last, and
 * replays them on each call as a function of a Composer and an Int. The call casts both arguments
 * and hands the nine captured values and the two arguments to a single static method of
 * AlertDialogKt, returning what that method returns.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.wear.compose.material3.lazy.TransformationSpec

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda42` : Function2<Any?, Any?, Any?> {
    /**
     * JvmField makes each field public and final, so other code can read it directly but cannot
     * replace it after construction.
     */
    @JvmField val `f$0`: Function3<*, *, *, *>
    @JvmField val `f$1`: Function2<*, *, *>
    @JvmField val `f$2`: TransformationSpec
    @JvmField val `f$3`: Modifier
    @JvmField val `f$4`: Function2<*, *, *>
    @JvmField val `f$5`: Function2<*, *, *>
    @JvmField val `f$6`: Arrangement.Vertical
    @JvmField val `f$7`: PaddingValues
    @JvmField val `f$8`: Function1<*, *>

    constructor(function3: Function3<*, *, *, *>, function2: Function2<*, *, *>, transformationSpec: TransformationSpec, modifier: Modifier, function22: Function2<*, *, *>, function23: Function2<*, *, *>, vertical: Arrangement.Vertical, paddingValues: PaddingValues, function1: Function1<*, *>) {
        this.`f$0` = function3
        this.`f$1` = function2
        this.`f$2` = transformationSpec
        this.`f$3` = modifier
        this.`f$4` = function22
        this.`f$5` = function23
        this.`f$6` = vertical
        this.`f$7` = paddingValues
        this.`f$8` = function1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // The result type is Any? because the implemented interface uses Any? for all three of its
        // type arguments.
        return AlertDialogKt.`$r8$lambda$_T2_zhETjI9RmQR7Q14J78aB_T0`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, composer, intValue)
    }
}
