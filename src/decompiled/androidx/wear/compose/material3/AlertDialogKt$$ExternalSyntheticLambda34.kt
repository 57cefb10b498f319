/*
 * Stores fourteen values, from a Boolean and a no-argument function through PaddingValues and
 * DialogProperties to three Ints, and turns them into a function of a Composer and an Int. Every
 * call forwards the stored values in index order, followed by the composer and the Int, to a
 * static method of AlertDialogKt and hands back that method's result unchanged.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda34` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Boolean
    @JvmField val `f$1`: Function0<*>
    @JvmField val `f$2`: Function3<*, *, *, *>
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: Modifier
    @JvmField val `f$5`: Function2<*, *, *>
    @JvmField val `f$6`: Function2<*, *, *>
    @JvmField val `f$7`: Arrangement.Vertical
    @JvmField val `f$8`: PaddingValues
    @JvmField val `f$9`: DialogProperties
    @JvmField val `f$10`: Function1<*, *>
    @JvmField val `f$11`: Int
    @JvmField val `f$12`: Int
    @JvmField val `f$13`: Int

    /**
     * Parameters are assigned to fields in the order they are received, so f$n always holds the
     * n-th constructor argument, and callers must pass them in exactly this order.
     */
    constructor(z: Boolean, function0: Function0<*>, function3: Function3<*, *, *, *>, function2: Function2<*, *, *>, modifier: Modifier, function22: Function2<*, *, *>, function23: Function2<*, *, *>, vertical: Arrangement.Vertical, paddingValues: PaddingValues, dialogProperties: DialogProperties, function1: Function1<*, *>, i: Int, i2: Int, i3: Int) {
        this.`f$0` = z
        this.`f$1` = function0
        this.`f$2` = function3
        this.`f$3` = function2
        this.`f$4` = modifier
        this.`f$5` = function22
        this.`f$6` = function23
        this.`f$7` = vertical
        this.`f$8` = paddingValues
        this.`f$9` = dialogProperties
        this.`f$10` = function1
        this.`f$11` = i
        this.`f$12` = i2
        this.`f$13` = i3
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A wrong type in either argument fails here with an exception, before any captured value
        // is used.
        val composer = p1 as Composer
        val intValue = p2 as Int
        return AlertDialogKt.`$r8$lambda$pq59QJXM3zc8toWD7KW3z1a_mgs`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, this.`f$12`, this.`f$13`, composer, intValue)
    }
}
