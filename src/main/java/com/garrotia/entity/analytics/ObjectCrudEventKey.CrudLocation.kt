package com.garrotia.entity.analytics

/**
 * CALL_HISTORY and ACTIVITY_DETAIL_VIEW also appear in other enums as separate types.
 */
enum class `ObjectCrudEventKey$CrudLocation` {
    PEOPLE_SECTION,
    SEARCH_RESULT,
    CALL_HISTORY,
    ACTIVITY_DETAIL_VIEW,
}
