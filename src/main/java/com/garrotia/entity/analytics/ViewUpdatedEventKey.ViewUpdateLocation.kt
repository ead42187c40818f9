package com.garrotia.entity.analytics

/**
 * PEOPLE_SECTION matches a CrudLocation name but belongs to a separate type.
 */
enum class `ViewUpdatedEventKey$ViewUpdateLocation` {
    CALL_HISTORY,
    PEOPLE_SECTION,
}
