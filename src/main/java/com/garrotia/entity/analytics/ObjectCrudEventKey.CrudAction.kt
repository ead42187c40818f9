package com.garrotia.entity.analytics

/**
 * Ordinals follow CRUD order: CREATE 0, READ 1, UPDATE 2, DELETE 3.
 */
enum class `ObjectCrudEventKey$CrudAction` {
    CREATE,
    READ,
    UPDATE,
    DELETE,
}
