/*
 * Connects keypad input to the controller and tracks whether Continue is enabled. The ViewModel
 * attaches itself as the presenter's view on construction and detaches when cleared. A click gives
 * continueEnabled false before submitting, and any presenter route gives it true again through
 * onRoutingStarted.
 */
package com.garrotia.messaging.start.conversation.keypad

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import unnamed.StartConversationKeypadController
import unnamed.StartConversationKeypadView

class StartConversationKeypadViewModel(
    private val controller: StartConversationKeypadController,
    private val presenter: ConversationKeypadPresenterContract
) : ViewModel(), StartConversationKeypadView {

    val continueEnabled = SingleLiveEvent<Boolean>()

    init {
        presenter.attachView(this)
    }

    override fun onRoutingStarted() {
        continueEnabled.p(true)
    }

    override fun onCleared() {
        presenter.detachView()
    }

    fun onContinueClicked(input: String?, countryIsoCode: String?, funnelId: String) {
        // A null input skips both steps, so continueEnabled stays unchanged and nothing is
        // submitted.
        input?.let {
            continueEnabled.p(false)
            // Submission runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // first.
            viewModelScope.launch {
                controller.submit(
                    userInput = input,
                    countryIsoCode = countryIsoCode,
                    funnelId = funnelId
                )
            }
        }
    }

    fun onInputChanged(input: String) {
        // For example, "" gives false and "5" gives true.
        val enabled = input.isNotEmpty()
        continueEnabled.p(enabled)
    }
}
