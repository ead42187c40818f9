/*
 * Builds a size resolver for a view, subtracting its padding unless told not to.
 */
package unnamed

import android.view.View

fun <T : View> wrapView(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> = ViewSizeResolverImpl(view, subtractPadding)
