package unnamed

import androidx.annotation.StringRes

/**
 * A screen that shows a loading state and error messages.
 */
interface ProgressView {
    fun setLoading(show: Boolean)
    fun showErrorMessage(@StringRes messageRes: Int)
}
