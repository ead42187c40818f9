package com.garrotia.entity.analytics

/**
 * CONTACTS and TEAMMATES are plural, unlike CrudObjectType's singular constants.
 */
enum class `ViewUpdatedEventKey$ViewUpdateTabName` {
    CONTACTS,
    TEAMMATES,
}
