package com.garrotia.home.ui

import com.garrotia.home.HomeViewModel

/**
 * Delegates straight to start(); no other setup happens here.
 */
internal fun HomeViewModel.initializeHome() {
    start()
}
