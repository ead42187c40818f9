package com.garrotia.incall.incallfragment

import com.garrotia.incall.incallfragment.ui.InCallEffect

private suspend fun InCallViewModel.emitTimezoneInfo(tz: String?) {
    // A null zone still emits an effect, carrying null instead of formatted text.
    if (tz == null) uiEventChannel.emit(InCallEffect.TimezoneInfo(null))
    else uiEventChannel.emit(InCallEffect.TimezoneInfo(dateTimeStateMapper.formatTimezone(tz)))
}
