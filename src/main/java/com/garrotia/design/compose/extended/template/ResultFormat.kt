/*
 * Lists the media formats that a HeaderMedia component can declare.
 */
package com.garrotia.design.compose.extended.template

enum class ResultFormat {
    IMAGE,
    VIDEO,
    DOCUMENT,
    UNKNOWN,
}
