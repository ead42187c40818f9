package com.garrotia.preferences

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.CallingUseCase
import androidx.lifecycle.ViewModel

class PreferencesViewModel(
  private val callingUseCase: CallingUseCase
) : ViewModel() {

  private val _firstToggle = MutableStateFlow(false)
  val firstToggle: StateFlow<Boolean> = _firstToggle
  private val _secondToggle = MutableStateFlow(false)
  val secondToggle: StateFlow<Boolean> = _secondToggle

  /**
   * Both values are fetched before either is emitted, so the two toggles update together. Each
   * call launches a new fetch.
   */
  fun onViewStarted() =
      viewModelScope.launch {
        val firstToggle = callingUseCase.fetchFirstToggle()
        val secondToggle = callingUseCase.fetchSecondToggle()
        _firstToggle.emit(firstToggle)
        _secondToggle.emit(secondToggle)
      }
}
