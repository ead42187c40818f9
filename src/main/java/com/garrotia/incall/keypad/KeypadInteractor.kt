/*
 * Bridges the keypad to the current call: it shows the call's existing keypad digits and sends
 * only newly typed characters as digits. Both paths read the call from the gateway on each
 * invocation.
 */
package com.garrotia.incall.keypad

import unnamed.Call4
import unnamed.CallRepository3
import unnamed.IKeypadPresenter
import unnamed.NumberLookup
import unnamed.SuspendingAction

class KeypadInteractor(
    private val callGateway: CallRepository3,
    private val presenter: IKeypadPresenter,
) : NumberLookup, SuspendingAction {

    override suspend fun execute() {
        val selected: Call4? = callGateway.getCurrentCall()
        selected?.keyboardValue?.let { presenter.showDigits(it) }
    }

    override suspend fun lookupByNumber(number: String) {
        var tempSearchTerm = number.sanitizeNumber()
        val call = callGateway.getCurrentCall()
        if (call != null) {
            call.keyboardValue?.let {
                // Strips digits already recorded on the call, so for keyboardValue "555" the input
                // "555-12#" becomes "55512#" and then "12#".
                tempSearchTerm = tempSearchTerm.removePrefix(it)
            }
        }
        // Nothing is sent when no new characters remain, for example when the input equals
        // keyboardValue.
        if (tempSearchTerm.isEmpty()) return

        callGateway.sendDigit(tempSearchTerm)
    }

    fun String.sanitizeNumber(): String {
        // Keeps digits, '*', '#' and 'w', dropping all other characters.
        return this.replace(Regex("[^0-9\\*\\#w]"), "")
    }

    companion object

}
