package com.garrotia.entity.analytics

object ViewUpdatedEventKey {
    /**
     * PEOPLE_SECTION matches a CrudLocation name but belongs to a separate type.
     */
    enum class ViewUpdateLocation {
        CALL_HISTORY,
        PEOPLE_SECTION,
    }

    /**
     * CONTACTS and TEAMMATES are plural, unlike CrudObjectType's singular constants.
     */
    enum class ViewUpdateTabName {
        CONTACTS,
        TEAMMATES,
    }
}
