package com.garrotia.people

import unnamed.StateFactory

/**
 * Starts at index 0, so the contacts tab is selected first.
 */
internal val TabIndexHolderFactory = { StateFactory.mutableIntState(0) }
