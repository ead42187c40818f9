/*
 * Names permission-guarded resources, and CONTACTS is the only constant.
 */
package com.garrotia.entity.permissions

enum class Resource {
    CONTACTS,
}
