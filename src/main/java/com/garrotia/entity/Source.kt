/*
 * Two-valued marker, EXTERNAL or INTERNAL, with no other cases.
 */
package com.garrotia.entity

enum class Source {
    EXTERNAL,
    INTERNAL,
}
