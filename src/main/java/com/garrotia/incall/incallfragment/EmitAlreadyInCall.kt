/*
 * Sends the AlreadyInCall effect through the view model's event channel.
 */
package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallEffect

private suspend fun InCallViewModel.emitAlreadyInCall() {
    uiEventChannel.emit(InCallEffect.AlreadyInCall)
}
