/*
 * Four media format kinds, used by template media headers.
 */
package com.garrotia.entity.workspace

enum class Format {
    IMAGE,
    VIDEO,
    DOCUMENT,
    UNKNOWN
}
