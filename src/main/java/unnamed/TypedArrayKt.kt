package unnamed

import android.content.res.TypedArray
import android.graphics.drawable.Drawable

/** Hands the drawable at [index] to [block]; nothing happens when the attribute is not set. */
fun TypedArray.withDrawable(block: (Drawable) -> Unit, index: Int) {
    getDrawable(index)?.let(block)
}

fun TypedArray.observeDrawable(block: (Drawable) -> Unit, index: Int) = withDrawable(block, index)

fun TypedArray.applyDrawable(block: (Drawable) -> Unit, index: Int) = withDrawable(block, index)

fun TypedArray.getDrawable(block: (Drawable) -> Unit, index: Int) = withDrawable(block, index)
