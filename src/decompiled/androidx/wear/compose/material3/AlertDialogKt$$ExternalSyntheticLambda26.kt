/*
 * Wraps seven captured values, including a TransformingLazyColumnState and a TransformationSpec,
 * as a four-argument function whose caller supplies a BoxScope, PaddingValues, a Composer and an
 * Int. Each call casts those four arguments, then forwards the captured values followed by the
 * four call arguments to one static method of AlertDialogKt.
 */
package androidx.wear.compose.material3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.wear.compose.foundation.lazy.TransformingLazyColumnState
import androidx.wear.compose.material3.lazy.TransformationSpec

/** Forwards the captured values and the call arguments to the lambda body in AlertDialogKt. */
class `AlertDialogKt$$ExternalSyntheticLambda26` : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The field is assigned by reference, so the target reads the same state object that the
     * creator holds on every call.
     */
    @JvmField val `f$0`: TransformingLazyColumnState
    @JvmField val `f$1`: Arrangement.Vertical
    @JvmField val `f$2`: Function2<*, *, *>
    @JvmField val `f$3`: Function2<*, *, *>
    @JvmField val `f$4`: Function2<*, *, *>
    @JvmField val `f$5`: TransformationSpec
    @JvmField val `f$6`: Function1<*, *>

    constructor(transformingLazyColumnState: TransformingLazyColumnState, vertical: Arrangement.Vertical, function2: Function2<*, *, *>, function22: Function2<*, *, *>, function23: Function2<*, *, *>, transformationSpec: TransformationSpec, function1: Function1<*, *>) {
        this.`f$0` = transformingLazyColumnState
        this.`f$1` = vertical
        this.`f$2` = function2
        this.`f$3` = function22
        this.`f$4` = function23
        this.`f$5` = transformationSpec
        this.`f$6` = function1
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val boxScope = p1 as BoxScope
        // Unlike in the two-argument wrappers, the padding arrives with each call instead of being
        // captured, so it can differ from one call to the next.
        val paddingValues = p2 as PaddingValues
        val composer = p3 as Composer
        val intValue = p4 as Int
        return AlertDialogKt.`$r8$lambda$gEwuUJPG1ReZgYM_cjbLcJGGH2s`(this.`f$0`, this.`f$1`, this.`f$2`, this.`f$3`, this.`f$4`, this.`f$5`, this.`f$6`, boxScope, paddingValues, composer, intValue)
    }
}
