/*
 * Sorts the calls of one group newest first, so the group's first element is its latest call.
 */
package com.garrotia.repository

import unnamed.Call3 as Call

class GroupedCallDateComparator : Comparator<Call> {
    override fun compare(first: Call, second: Call): Int {
        return compareValues(second.date, first.date)
    }
}
