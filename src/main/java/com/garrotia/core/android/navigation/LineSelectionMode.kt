/*
 * Names the two modes in which line selection can run.
 */
package com.garrotia.core.android.navigation

enum class LineSelectionMode { START_CONVERSATION, DEFAULT }
