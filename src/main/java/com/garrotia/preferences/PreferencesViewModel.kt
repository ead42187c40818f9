/*
 * Holds two boolean toggle states, both false until the view starts, then fills them from the
 * interactor's call-onboarding flag and feature-enabled flag in one coroutine on the view model's
 * scope.
 */
package com.garrotia.preferences

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.IPreferencesInteractor
import androidx.lifecycle.ViewModel

class PreferencesViewModel(
  private val callingUseCase: IPreferencesInteractor
) : ViewModel() {

  private val _firstToggle = MutableStateFlow(false)
  val firstToggle: StateFlow<Boolean> = _firstToggle
  private val _secondToggle = MutableStateFlow(false)
  val secondToggle: StateFlow<Boolean> = _secondToggle

  fun onViewStarted() =
      viewModelScope.launch {
        // Both values are read one after the other before either flow is updated, so a failure in
        // either call leaves both toggles at false.
        val firstToggle = callingUseCase.showCallOnboarding()
        val secondToggle = callingUseCase.isFeatureEnabled()
        _firstToggle.emit(firstToggle)
        _secondToggle.emit(secondToggle)
      }
}
