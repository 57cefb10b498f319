/*
 * Holds eight values captured at creation and, when called with a Composer and an Int, passes them
 * unchanged to one static method of AlertDialogKt together with those two arguments. The
 * constructor sets every field once and invoke only reads them, so one instance can be called
 * again and again with the same captured values.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.wear.compose.material3.lazy.TransformationSpec

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda1` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Function2<*, *, *>
    @JvmField val `f$1`: TransformationSpec
    @JvmField val `f$2`: Modifier
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: Function2<*, *, *>
    @JvmField val `f$5`: Arrangement.Vertical
    @JvmField val `f$6`: Function3<*, *, *, *>
    @JvmField val `f$7`: Function1<*, *>

    constructor(function2: Function2<*, *, *>, transformationSpec: TransformationSpec, modifier: Modifier, function22: Function2<*, *, *>, function23: Function2<*, *, *>, vertical: Arrangement.Vertical, function3: Function3<*, *, *, *>, function1: Function1<*, *>) {
        this.`f$0` = function2
        this.`f$1` = transformationSpec
        this.`f$2` = modifier
        this.`f$3` = function22
        this.`f$4` = function23
        this.`f$5` = vertical
        this.`f$6` = function3
        this.`f$7` = function1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Argument order must match the target's parameter list exactly: the fields f$0 to f$7
        // come first, then the composer and the Int.
        return AlertDialogKt.`$r8$lambda$T0jGGJ3uTbJw852ulYRJO_g0TEM`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, composer, intValue)
    }
}
