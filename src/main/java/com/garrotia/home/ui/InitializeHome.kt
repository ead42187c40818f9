package com.garrotia.home.ui

import com.garrotia.home.HomeViewModel

/**
 * Delegates straight to initialize(); no other setup happens here.
 */
internal fun HomeViewModel.initializeHome() {
    initialize()
}
