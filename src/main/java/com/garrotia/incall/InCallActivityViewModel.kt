/*
 * Bridges the in-call screen to the call controls: it attaches itself to the presenter and
 * registers as a router delegate on construction, and undoes both in onCleared. Call, insight and
 * close callbacks drive one modal tag in modalLiveData, which is the conference tag, the insight
 * tag or null. saveModalState and restoreModalFromSavedState carry that tag across process
 * recreation, and onViewReady uses the restored flag to decide whether to hold the call. Other
 * actions hand off to the controller, mostly inside viewModelScope.
 */
package com.garrotia.incall

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.incall.incallfragment.ui.InCallFragment
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.Call
import unnamed.CallControls
import unnamed.CallEndedListener
import unnamed.CallInsightView
import unnamed.CallListener
import unnamed.CloseListener
import androidx.lifecycle.ViewModel
import unnamed.CoroutineDispatchers
import unnamed.Dismissible
import unnamed.RefreshableView
import unnamed.RefreshableCallback

class InCallActivityViewModel(
    private val controller: CallControls,
    private val dispatchers: CoroutineDispatchers,
    private val presenter: RefreshableCallback,
    private val router: IRouter,
    private val savedState: SavedStateHandle
) : ViewModel(), RefreshableView, CloseListener, Dismissible, CallListener, CallEndedListener, CallInsightView {

    val modalLiveData: SingleLiveEvent<String?> = SingleLiveEvent()

    init {
        presenter.attach(this)
        router.addDelegate(this)
    }

    /**
     * Returns the flag written by saveModalState, or false when the key is missing; the tag is
     * re-set synchronously, and only when the flag is true and the stored tag is non-null.
     */
    private fun restoreModalFromSavedState(): Boolean {
        val isDialogRestored = savedState.get<Boolean?>("savedState") ?: false
        if (isDialogRestored) {
            savedState.get<String?>("modalLiveData")?.let {
                modalLiveData.value = it
            }
        }
        return isDialogRestored
    }

    override fun onCallParticipantsUpdated(call: Call) {
        // A conference call posts the conference tag; otherwise only a showing conference tag is
        // cleared, so an insight modal stays.
        if (call.isConference) {
            dismiss()
        } else {
            dismissConferenceModal()
        }
        viewModelScope.launch { controller.mute() }
    }

    override fun onCleared() {
        presenter.detach()
        router.removeDelegate(this)
    }

    fun navigateToInCall() {
        router.replaceWith("/in-call")
    }

    fun dismissConferenceModal() {
        // Compares against the current value; a postValue still pending is not yet visible here.
        if (modalLiveData.value == CONFERENCE_MODAL_TAG) {
            modalLiveData.postValue(null)
        }
    }

    fun onBackPressedWithinCallEnded() {
        viewModelScope.launch(dispatchers.io) {
            controller.unmute()
        }
    }

    fun onCloseButtonClicked() {
        controller.release()
    }

    override fun dismiss() {
        // Posted like showInsightModal's tag: the call's updates come from the app scope's threads.
        this.modalLiveData.postValue(CONFERENCE_MODAL_TAG)
    }

    fun onNewIntent() {
        viewModelScope.launch { controller.hangUp() }
    }

    /**
     * Returns the launched Job; a restored dialog, even with a null stored tag, skips the hold.
     */
    fun onViewReady() = viewModelScope.launch {
        val isDialogRestored = restoreModalFromSavedState()
        if (isDialogRestored) return@launch
        controller.hold()
    }

    fun saveModalState() {
        // The flag is set even when no modal shows, so the next onViewReady will not call hold.
        savedState.set("savedState", true)
        savedState.set("modalLiveData", modalLiveData.value)
    }

    fun isNotInCallScreen(): Boolean =
        router.getCurrentFragment() !is InCallFragment

    override fun showInsightModal() {
        // Never replaces an existing modal: with the conference tag showing, an insight request is
        // dropped.
        if (modalLiveData.value == null) {
            modalLiveData.postValue(INSIGHT_MODAL_TAG)
        }
    }

    /**
     * Closes the insight modal only; a conference one stays.
     */
    override fun onClose() {
        if (modalLiveData.value == INSIGHT_MODAL_TAG) {
            modalLiveData.postValue(null)
        }
    }

    override fun onNewCallInsightReceived() {
        viewModelScope.launch { controller.resume() }
    }

    override fun onCallEnded(shouldOpenCallEndedView: Boolean, call: Call) {
        // Uses setValue, so it must run on the main thread, and it clears either tag.
        modalLiveData.value = null
    }

    companion object {
        private const val CONFERENCE_MODAL_TAG = "conference_modal"
        private const val INSIGHT_MODAL_TAG = "insight_modal"
    }
}
