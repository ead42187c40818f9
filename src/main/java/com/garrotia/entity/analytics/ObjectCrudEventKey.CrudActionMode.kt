package com.garrotia.entity.analytics

/**
 * SINGLE is the sole mode, so this type offers no choice.
 */
enum class `ObjectCrudEventKey$CrudActionMode` {
    SINGLE,
}
