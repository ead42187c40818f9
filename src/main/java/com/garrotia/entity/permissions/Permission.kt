package com.garrotia.entity.permissions

/**
 * What the session's token allows on a [Resource].
 */
enum class Permission {
    DELETE,
}
