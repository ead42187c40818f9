package unnamed

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/** TypedArray helpers in the form the Java-style callers use. */
object TypedArrayUtils {
    /** Hands the drawable at [index] of [typedArray] to [block], when the attribute is set. */
    fun useDrawable(typedArray: TypedArray, block: (Drawable) -> Unit, index: Int) = typedArray.withDrawable(block, index)
}
