/*
 * Turns the launching intent into plain strings and forwards them, along with the animation-end
 * event, to the ShortcutActionHandler. Both calls run in viewModelScope on the IO dispatcher.
 */
package com.garrotia.splashscreen

import android.content.Intent
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.ShortcutActionHandler

@HiltViewModel
class SplashScreenViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val controller: ShortcutActionHandler
) : ViewModel() {

    /**
     * Lives as long as the view model, so it survives activity recreation and the intent is routed
     * once.
     */
    var firstLaunch: Boolean = true

    fun onAnimationEnded() = viewModelScope.launch(dispatchers.io) {
        controller.onAnimationEnded()
    }

    fun onCreate(intent: Intent) = viewModelScope.launch(dispatchers.io) {
        if (firstLaunch) {
            firstLaunch = false

            val mimeType = intent.type
            val scheme = intent.scheme
            val uri = intent.data
            // For "tel:+123" this gives "+123", while data below keeps the full "tel:+123".
            val ssp = uri?.schemeSpecificPart
            val data = uri?.toString()
            val extras = intent.extras

            controller.viewReady(
                mimeType = mimeType,
                data = data,
                scheme = scheme,
                ssp = ssp,
                shortcutName = extras?.getString("com.garrotia.shortcutName")
            )
        }
    }
}
