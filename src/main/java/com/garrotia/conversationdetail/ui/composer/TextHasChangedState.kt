package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initializer for the remembered "text has changed" flag; every call creates a fresh state.
internal val textHasChangedState: () -> MutableState<Boolean> = { mutableStateOf(false) }
