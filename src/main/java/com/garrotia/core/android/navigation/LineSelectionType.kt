/*
 * Lists the two kinds of line selection: message or call.
 */
package com.garrotia.core.android.navigation

enum class LineSelectionType {
    MESSAGE, CALL
}
