/*
 * Each call creates a new Int state at 0, which selects the first tab.
 */
package com.garrotia.people

import androidx.compose.runtime.mutableIntStateOf

internal val TabIndexHolderFactory = { mutableIntStateOf(0) }
