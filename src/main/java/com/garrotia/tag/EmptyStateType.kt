/*
 * Lists the cases an empty tag list can represent.
 */
package com.garrotia.tag

// Empty state
enum class EmptyStateType {
    SEARCH,
    NO_TAGS_IN_THE_COMPANY,
    NO_MORE_TAGS
}
