/*
 * Orders calls newest first by comparing startedAt with the arguments swapped.
 */
package com.garrotia.history.ui

import unnamed.Call3 as Call

class RecentFirstComparator : Comparator<Call> {

    override fun compare(left: Call, right: Call): Int {
        return compareValues(right.startedAt, left.startedAt)
    }
}
