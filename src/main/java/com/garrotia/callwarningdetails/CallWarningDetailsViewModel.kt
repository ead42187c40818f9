/*
 * Holds the warnings for the details screen and forwards FAQ-open and dismiss actions to the link
 * handler. It registers itself with the WarningListener on creation and detaches in onCleared, so
 * the attach and detach are paired over the view model's lifetime.
 */
package com.garrotia.callwarningdetails

import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import kotlinx.coroutines.launch
import unnamed.CallWarningDetailsViewState
import androidx.lifecycle.ViewModel
import unnamed.DispatchersProvider
import unnamed.FaqLinkHandler
import unnamed.WarningListener
import unnamed.WarningListener2

class CallWarningDetailsViewModel(
    private val presenter: WarningListener,
    private val controller: FaqLinkHandler,
    private val dispatchers: DispatchersProvider,
) : ViewModel(), WarningListener2 {

    private val warnings = SingleLiveEvent<List<CallWarningDetailsViewState>>()

    init {
        presenter.attach(this)
    }

    fun onCtaClicked() {
        controller.dismiss()
    }

    /**
     * The launch runs in viewModelScope, so an open that is still pending is cancelled when the
     * view model is cleared.
     */
    fun clickOnLearnMode(faqLink: String) = viewModelScope.launch {
        controller.openFaqLink(faqLink)
    }

    override fun onCleared() {
        presenter.detach()
    }

    override fun onWarnings(warningList: List<CallWarningDetailsViewState>) {
        warnings.value = warningList
    }

    fun getWarnings(): SingleLiveEvent<List<CallWarningDetailsViewState>> {
        return warnings
    }

    fun onViewReady() = viewModelScope.launch(dispatchers.main) {
        controller.awaitFaqLoad()
    }

}
