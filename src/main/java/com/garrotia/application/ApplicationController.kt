/*
 * Starts app-state watching immediately on application creation, then runs application
 * initialization in a coroutine on the app scope.
 */
package com.garrotia.application

import unnamed.AppScope
import unnamed.InitializeApplicationUseCase
import unnamed.WatchAppStateObserver
import kotlinx.coroutines.launch

class ApplicationController(
    private val initializeApplicationUseCase: InitializeApplicationUseCase,
    private val watchAppStateObserver: WatchAppStateObserver,
    private val appScope: AppScope,
) {

    fun onApplicationCreated() {
        watchAppStateObserver.start()
        // launch returns at once, so the caller is not held up by initialization.
        appScope.launch {
            initializeApplicationUseCase.initializeApplication()
        }
    }
}
