package com.garrotia.incall.keypad

import unnamed.Call4
import unnamed.CallRepository3
import unnamed.IKeypadPresenter
import unnamed.L0
import unnamed.NumberLookup
import unnamed.SuspendingAction

class KeypadInteractor(
    private val callGateway: CallRepository3,
    private val presenter: IKeypadPresenter,
) : NumberLookup, SuspendingAction {

    override suspend fun restoreKeypadDigits() {
        val selected: Call4? = callGateway.getOngoingCall()
        selected?.keyboardValue?.let { presenter.showDigits(it) }
    }

    override suspend fun sendKeypadNumber(number: String) {
        var tempSearchTerm = number.sanitizeNumber()
        val call = callGateway.getOngoingCall()
        if (call != null) {
            call.keyboardValue?.let {
                tempSearchTerm = tempSearchTerm.L0(it)
            }
        }
        // Nothing is sent when no characters remain after cleanup.
        if (tempSearchTerm.isEmpty()) return

        callGateway.sendDigits(tempSearchTerm)
    }

    fun String.sanitizeNumber(): String {
        // Keeps digits, '*', '#' and 'w' and drops everything else. For example, "+1 (555) 12#"
        // becomes "155512#".
        return this.replace(Regex("[^0-9\\*\\#w]"), "")
    }

    companion object

}
