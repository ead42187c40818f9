/*
 * Sorts merged history newest first by comparing startedAt with swapped arguments.
 */
package com.garrotia.history.domain

import unnamed.Call3 as Call

class MergedHistoryComparator : Comparator<Call> {
    override fun compare(
        o1: Call,
        o2: Call,
    ): Int {
        return compareValuesBy(o2, o1) { it.startedAt }
    }
}
