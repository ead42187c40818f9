/*
 * Orders conversation view states newest engagement date first; other item types make the cast
 * throw.
 */
package com.garrotia.conversations.shared

import java.util.Comparator
import unnamed.ConversationViewState

internal class DescendingDateComparator<T> : Comparator<Any> {
    override fun compare(
        t1: Any,
        t2: Any,
    ): Int {
        val firstDate =
            (t1 as ConversationViewState).engagementDate
        val secondDate =
            (t2 as ConversationViewState).engagementDate
        // Swapped arguments put null dates last.
        return compareValues(secondDate, firstDate)
    }
}
