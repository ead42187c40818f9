package com.garrotia.entity.analytics

/**
 * TEAMMATE is also a DialingMode name, but the two types differ.
 */
enum class `ObjectCrudEventKey$CrudObjectType` {
    CONTACT,
    TEAMMATE,
}
