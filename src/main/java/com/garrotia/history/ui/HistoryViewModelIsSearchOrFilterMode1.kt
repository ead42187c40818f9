/*
 * Returns true when any one of the three search or filter flags is set.
 */
package com.garrotia.history.ui

internal suspend fun isSearchOrFilterMode(
    isSearching: Boolean,
    hasFilters: Boolean,
    isFilterMode: Boolean
): Boolean = isSearching || hasFilters || isFilterMode
