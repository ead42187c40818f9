/*
 * Connects a line-picker screen to its presenter and controller. It registers itself as the
 * presenter's view and as a router delegate, turns UI clicks into coroutine calls on the
 * controller, and exposes presenter callbacks (lines, default line id, error, close) as observable
 * values. Call onViewCreated first: it reads the launch extras into canSelectDefaultLine and
 * phoneNumber, and later reloads and selections reuse those values.
 */
package com.garrotia.core.android.modal.lines

import android.os.Bundle
import com.garrotia.navigation.IRouter
import kotlinx.coroutines.launch
import unnamed.CallFromLineAction
import unnamed.CallHistoryAction
import unnamed.CallHistoryData
import unnamed.GlobalContextualAction
import unnamed.LineItem
import unnamed.LocalContextualAction
import unnamed.MutableLiveData
import unnamed.UserLineCallback
import unnamed.UserLinesActions
import unnamed.UserLinesPresenter
import unnamed.UserLinesView
import unnamed.ViewModel
import unnamed.viewModelScope

internal class UserLineViewModel(
    private val presenter: UserLinesPresenter,
    private val controller: UserLinesActions,
    private val router: IRouter
) : ViewModel(), UserLinesView, UserLineCallback {

    /**
     * Set only from the extras in onViewCreated; updateLineList passes it to loadLines again, so a
     * reload keeps the same mode.
     */
    var canSelectDefaultLine = false
    /**
     * Null unless the extras carry a phone number; it is forwarded with every plain line selection
     * but not with a default-line selection.
     */
    var phoneNumber: String? = null

    val lines = MutableLiveData<List<LineItem>>()
    val defaultLineId = MutableLiveData<Int?>()
    /**
     * Set to true by showError and never reset here, so observers must treat it as a one-shot
     * signal.
     */
    val errorShown = MutableLiveData<Boolean?>()
    /**
     * Set to true by close and never reset here, so observers must treat it as a one-shot signal.
     */
    val closeEvent = MutableLiveData<Boolean?>()

    /**
     * Attaches as presenter view and router delegate; the router registration is removed in
     * onBackClicked or when the view model is cleared.
     */
    init {
        presenter.attachView(this)
        router.registerViewDelegate(this)
    }

    override fun onCleared() {
        router.unregisterViewDelegate(this)
        super.onCleared()
    }

    override fun showLines(list: List<LineItem>) {
        lines.value = list
    }

    override fun onBackClicked() {
        presenter.onBackPressed()
        // The presenter is told about the back press before the delegate is removed, so router
        // dispatch still reaches this view model during that call.
        router.unregisterViewDelegate(this)
    }

    override fun showError() {
        errorShown.value = true
    }

    fun onContextualActionClicked(payload: CallHistoryAction) {
        // The when has no else branch, so a payload that is neither local nor global is ignored.
        when (payload) {
            is LocalContextualAction -> onLocalContextualActionClicked(payload)
            is GlobalContextualAction -> onGlobalContextualActionClicked(payload)
        }
    }

    private fun onLocalContextualActionClicked(payload: LocalContextualAction) {
        // Only CallFromLineAction is handled, through the same controller call as
        // onDefaultLineSelected; other local actions do nothing.
        when (payload) {
            is CallFromLineAction -> viewModelScope.launch { controller.onDefaultLineSelected(payload.data) }
        }
    }

    fun onDefaultLineSelected(defaultLine: CallHistoryData) {
        viewModelScope.launch {
            controller.onDefaultLineSelected(defaultLine)
        }
    }

    fun onGlobalContextualActionClicked(payload: GlobalContextualAction) {
        viewModelScope.launch {
            controller.onGlobalContextualAction(payload)
        }
    }

    fun onLineSelected(selectedLine: CallHistoryData) {
        viewModelScope.launch {
            controller.onLineSelected(selectedLine, phoneNumber)
        }
    }

    /**
     * Returns the launched Job, so the caller can wait for the initial load.
     */
    fun onViewCreated(extras: Bundle?) = viewModelScope.launch {
        // If the bundle is null or the key is absent, the value falls back to false.
        canSelectDefaultLine = extras?.getBoolean("EXTRA_CAN_SELECT_DEFAULT_LINE", false) ?: false
        phoneNumber = extras?.getString("EXTRA_PHONE_NUMBER")
        controller.loadLines(canSelectDefaultLine)
    }

    fun updateLineList() {
        viewModelScope.launch {
            controller.loadLines(canSelectDefaultLine)
        }
    }

    override fun setDefaultLineId(lineId: Int) {
        defaultLineId.value = lineId
    }

    override fun close() {
        closeEvent.value = true
    }
}
