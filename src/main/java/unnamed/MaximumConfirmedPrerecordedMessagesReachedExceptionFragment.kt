/*
 * An Apollo fragment data class holding only a code string and a message string.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

data class MaximumConfirmedPrerecordedMessagesReachedExceptionFragment(
    val code: String,
    val message: String,
) : Fragment.Data
