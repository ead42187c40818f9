/*
 * Pairs a string-resource title and drawable-resource icon with a ContextualAction payload.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ActionViewState(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val payload: ContextualAction,
)
