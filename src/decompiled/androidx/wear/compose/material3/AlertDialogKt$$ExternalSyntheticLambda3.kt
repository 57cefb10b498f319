/*
 * Captures ten values, among them a Modifier, PaddingValues, a TransformationSpec and two
 * three-parameter functions, and exposes them as a function of a Composer and an Int. On each call
 * it checks both argument types by casting, then passes the ten values and the two arguments, in
 * that order, to one static method of AlertDialogKt and returns its result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.wear.compose.material3.lazy.TransformationSpec

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda3` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Modifier
    @JvmField val `f$1`: PaddingValues
    @JvmField val `f$2`: Arrangement.Vertical
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: Function2<*, *, *>
    @JvmField val `f$5`: Function2<*, *, *>
    @JvmField val `f$6`: TransformationSpec
    @JvmField val `f$7`: Function1<*, *>
    /**
     * Two fields have the type Function3 and three have the type Function2, so only their position
     * tells them apart, both in the constructor and in the forwarded call.
     */
    @JvmField val `f$8`: Function3<*, *, *, *>
    @JvmField val `f$9`: Function3<*, *, *, *>

    constructor(modifier: Modifier, paddingValues: PaddingValues, vertical: Arrangement.Vertical, function2: Function2<*, *, *>, function22: Function2<*, *, *>, function23: Function2<*, *, *>, transformationSpec: TransformationSpec, function1: Function1<*, *>, function3: Function3<*, *, *, *>, function32: Function3<*, *, *, *>) {
        this.`f$0` = modifier
        this.`f$1` = paddingValues
        this.`f$2` = vertical
        this.`f$3` = function2
        this.`f$4` = function22
        this.`f$5` = function23
        this.`f$6` = transformationSpec
        this.`f$7` = function1
        this.`f$8` = function3
        this.`f$9` = function32
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        return AlertDialogKt.`$r8$lambda$_H3DCJBtfZNTSEEN3RUwRkg7URM`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, composer, intValue)
    }
}
