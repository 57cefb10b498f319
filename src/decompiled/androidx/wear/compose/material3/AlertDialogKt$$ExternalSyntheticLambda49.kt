/*
 * Bundles fifteen values (two three-parameter functions, three two-parameter functions,
 * PaddingValues, DialogProperties and three Ints, among others) into a callable that takes a
 * Composer and an Int. Calling it casts both arguments, then sends the captured values in field
 * order, followed by the composer and the Int, to a static method of AlertDialogKt and returns
 * that method's result.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda49` : Function2<Any?, Any?, Any?> {
    @JvmField val `f$0`: Boolean
    @JvmField val `f$1`: Function0<*>
    @JvmField val `f$2`: Function3<*, *, *, *>
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: Modifier
    @JvmField val `f$5`: Function3<*, *, *, *>
    @JvmField val `f$6`: Function2<*, *, *>
    @JvmField val `f$7`: Function2<*, *, *>
    @JvmField val `f$8`: Arrangement.Vertical
    @JvmField val `f$9`: PaddingValues
    @JvmField val `f$10`: DialogProperties
    @JvmField val `f$11`: Function1<*, *>
    @JvmField val `f$12`: Int
    @JvmField val `f$13`: Int
    @JvmField val `f$14`: Int

    /**
     * The parameter order does not group by type: the second Function3 comes after the Modifier
     * and lands in f$5, not next to f$2.
     */
    constructor(z: Boolean, function0: Function0<*>, function3: Function3<*, *, *, *>, function2: Function2<*, *, *>, modifier: Modifier, function32: Function3<*, *, *, *>, function22: Function2<*, *, *>, function23: Function2<*, *, *>, vertical: Arrangement.Vertical, paddingValues: PaddingValues, dialogProperties: DialogProperties, function1: Function1<*, *>, i: Int, i2: Int, i3: Int) {
        this.`f$0` = z
        this.`f$1` = function0
        this.`f$2` = function3
        this.`f$3` = function2
        this.`f$4` = modifier
        this.`f$5` = function32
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
        val intValue = p2 as Int
        // There are seventeen positional arguments in total, so adding or removing a field means
        // changing the constructor, the field list and this call together.
        return AlertDialogKt.`$r8$lambda$GsvaW7Z9f0MZBLLcPzFM7sqUR3A`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, this.`f$7`, this.`f$8`, this.`f$9`, this.`f$10`, this.`f$11`, this.`f$12`, this.`f$13`, this.`f$14`, composer, intValue)
    }
}
