package com.garrotia.design.compose.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/** Runs [onEvent] for each event of [events] while composed; collection restarts when [events] or [key1] change. */
@Composable
fun <T> ObserveAsEvents(events: Flow<T>, key1: Any? = null, onEvent: (T) -> Unit) {
    val currentOnEvent = rememberUpdatedState(onEvent)
    LaunchedEffect(events, key1) {
        events.collect { currentOnEvent.value(it) }
    }
}
