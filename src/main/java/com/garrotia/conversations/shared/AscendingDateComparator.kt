package com.garrotia.conversations.shared

import java.util.Comparator
import unnamed.ConversationViewState

internal class AscendingDateComparator<T> : Comparator<Any> {
    override fun compare(
        t1: Any,
        t2: Any,
    ): Int {
        // Items must be ConversationViewState or the cast throws; a null engagement date compares
        // as null.
        val firstDate =
            (t1 as ConversationViewState).engagementDate
        val secondDate =
            (t2 as ConversationViewState).engagementDate
        return compareValues(firstDate, secondDate)
    }
}
