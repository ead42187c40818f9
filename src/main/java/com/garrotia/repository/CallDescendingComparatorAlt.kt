/*
 * Orders calls by descending startedAt; the second call's value is compared first.
 */
package com.garrotia.repository

import java.util.Comparator
import unnamed.Call3 as Call

class CallDescendingComparatorAlt : Comparator<Call> {
    override fun compare(call1: Call, call2: Call): Int {
        return compareValues(call2.startedAt, call1.startedAt)
    }
}
