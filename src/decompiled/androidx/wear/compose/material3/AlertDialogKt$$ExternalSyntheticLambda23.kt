/*
 * Binds a Modifier, PaddingValues, a vertical Arrangement and four functions so they can be run
 * later as a two-argument function taking a Composer and an Int. Each call forwards all seven
 * captured values, then those two arguments, to a single static method of AlertDialogKt and
 * returns its result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda23` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Modifier
    @JvmField val `f$1`: PaddingValues
    @JvmField val `f$2`: Arrangement.Vertical
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: Function2<*, *, *>
    @JvmField val `f$5`: Function2<*, *, *>
    @JvmField val `f$6`: Function1<*, *>

    constructor(modifier: Modifier, paddingValues: PaddingValues, vertical: Arrangement.Vertical, function2: Function2<*, *, *>, function22: Function2<*, *, *>, function23: Function2<*, *, *>, function1: Function1<*, *>) {
        this.`f$0` = modifier
        this.`f$1` = paddingValues
        this.`f$2` = vertical
        this.`f$3` = function2
        this.`f$4` = function22
        this.`f$5` = function23
        this.`f$6` = function1
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Seven fields plus two call arguments make nine positional parameters, and swapping two
        // fields of the same type would still compile.
        return AlertDialogKt.`$r8$lambda$S36NlkK8DT_ZfUhh8DRKSxZMgnw`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, composer, intValue)
    }
}
