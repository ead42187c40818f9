/*
 * Three named visibility states with no behaviour of their own.
 */
package com.garrotia.core.ui.viewstate

enum class Visibility {
    VISIBLE,
    INVISIBLE,
    GONE,
}
