package com.garrotia.incall.keypad

import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.DialerActions
import unnamed.KeypadListener
import unnamed.KeypadPresenter

/**
 * Use [KeypadViewModel] to delegate any keypad actions for the
 * view. Specifically calls to [controller]
 */
internal class KeypadViewModel(
    private val controller: DialerActions,
    private val presenter: KeypadPresenter,
    private val dispatchers: CoroutineDispatchers
) : ViewModel(), KeypadListener {

    // Events
    val pressedDigits = SingleLiveEvent<String>()

    /**
     * The presenter sends digit changes to onDigitsChanged until onCleared detaches it, so attach
     * and detach must stay paired.
     */
    init {
        presenter.attach(listener = this)
    }

    override fun onDigitsChanged(digits: String) {
        // The presenter tells it from the keypad's background coroutines: posted to the main thread.
        pressedDigits.postValue(digits)
    }

    override fun onCleared() {
        presenter.detach()
    }

    /**
     * Launched in viewModelScope off the main thread, so a pending dial is cancelled when the
     * model is cleared.
     */
    fun onKeypadPressed(number: String) = viewModelScope.launch(dispatchers.background) {
        controller.dial(number = number)
    }

    fun onViewReady() = viewModelScope.launch(dispatchers.background) {
        controller.prepare()
    }
}
