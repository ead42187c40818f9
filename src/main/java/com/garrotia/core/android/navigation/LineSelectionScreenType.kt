/*
 * Distinguishes a line selection screen opened for messages from one opened for calls.
 */
package com.garrotia.core.android.navigation

enum class LineSelectionScreenType {
    MESSAGE,
    CALL,
}
