/*
 * Orders calls newest first by comparing startedAt with the arguments swapped.
 */
package com.garrotia.repository

import java.util.Comparator
import unnamed.Call3 as Call

class CallDescendingComparator : Comparator<Call> {
    override fun compare(o1: Call, o2: Call): Int {
        return compareValues(o2.startedAt, o1.startedAt)
    }
}
