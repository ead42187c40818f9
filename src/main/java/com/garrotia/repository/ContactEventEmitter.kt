package com.garrotia.repository

import unnamed.ContactEvent
import unnamed.ValueEmitter

/**
 * Emits that contacts have been loaded.
 */
suspend fun ValueEmitter<ContactEvent>.emitContactLoaded() {
    // Emits only the Loaded event; no contact data is passed with it.
    emit(ContactEvent.Loaded)
}
