package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resolves the [RealSize] from a view either synchronously or asynchronously.
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    /** The view to resolve the size from. */
    val view: T

    /** Return the width of the view or null if it can't be resolved. */
    val width: Dimension?
        get() {
            val layoutParams = view.layoutParams
            // Missing layout params count as MATCH_PARENT, so the measured view size is used
            // instead.
            val paramSize = layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val paddingSize = if (usesPadding) view.paddingLeft + view.paddingRight else 0

            val viewSize = view.width
            return getDimension(paramSize, viewSize, paddingSize)
        }

    /** Return the height of the view or null if it can't be resolved. */
    val height: Dimension?
        get() {
            val layoutParams = view.layoutParams
            val paramSize = layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val paddingSize = if (usesPadding) view.paddingTop + view.paddingBottom else 0

            val viewSize = view.height
            return getDimension(paramSize, viewSize, paddingSize)
        }

    /**
     * Return the size of the view immediately. If the view's size can't be determined, this
     * returns null.
     */
    private val size: RealSize?
        get() {
            // Both dimensions must resolve. If either one is null, the size is null.
            val width = width ?: return null
            val height = height ?: return null
            return RealSize(width, height)
        }

    /**
     * Suspend the current coroutine until a valid [RealSize] can be computed for [view].
     */
    override suspend fun getState(): RealSize {
        // When the size is already known, this returns without suspending or registering a
        // listener.
        return size ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                private var isResumed = false

                // This runs on every pre-draw pass until a size resolves. isResumed prevents a
                // second resume if another pass arrives before removal.
                override fun onPreDraw(): Boolean {
                    val size = this@ViewSizeResolver.size
                    if (size != null) {
                        removePreDrawListener(viewTreeObserver, this)

                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(size)
                        }
                    }

                    // Returning true lets the current draw continue.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // On cancellation the listener is removed so that it does not stay registered on the
            // view.
            continuation.invokeOnCancellation {
                removePreDrawListener(viewTreeObserver, preDrawListener)
            }
        }
    }

    /** Return true if the view's padding is subtracted from its size. */
    val usesPadding: Boolean
        get() = true

    /**
     * Return [Dimension.Undefined] for WRAP_CONTENT, else the first positive size out of [paramSize]
     * and [viewSize] after removing [paddingSize], or null if neither is positive.
     */
    private fun getDimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        // WRAP_CONTENT gives Undefined regardless of the measured size.
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return Dimension.Undefined
        }
        // Use the layout parameter if it's positive. MATCH_PARENT (-1) never is.
        val insetParamSize = paramSize - paddingSize
        // For example, a param of 100 with padding 20 gives 80. MATCH_PARENT with padding 20 gives
        // -21, so the view size is tried next.
        if (insetParamSize > 0) {
            return Dimension.Pixels.of(Dimensions.pixels(insetParamSize))
        }
        // Use the view's dimension if it's positive.
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) {
            return Dimension.Pixels.of(Dimensions.pixels(insetViewSize))
        }
        return null
    }

    /** Safely removes [listener] from the view tree observer. */
    private fun removePreDrawListener(
        observer: ViewTreeObserver,
        listener: ViewTreeObserver.OnPreDrawListener
    ) {
        // A dead observer cannot be modified, so the view's current observer is used instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
