/*
 * Holds the naming sheet's validation state and reports the record click to tracking. The screen
 * calls onNameInvalidated and onNameChanged as the text changes. Each call launches in
 * viewModelScope and writes nameValidation and isNameInvalid, so whichever coroutine finishes last
 * decides what the screen shows.
 */
package com.garrotia.voicemail.drop.naming

import androidx.lifecycle.ViewModel
import unnamed.NameError
import unnamed.NameValidator
import unnamed.ResultMapper2
import unnamed.UpdateResult
import unnamed.VoicemailDropTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class NamingViewModel constructor(
    private val restricted: List<String>,
    private val funnelId: String,
    private val validator: NameValidator,
    private val tracking: VoicemailDropTracker,
    private val mapper: ResultMapper2,
) : ViewModel() {

    private val _name = MutableStateFlow("")
    private val name: MutableStateFlow<String> = _name

    private val _isNameInvalid = MutableStateFlow(false)
    val isNameInvalid: MutableStateFlow<Boolean> = _isNameInvalid

    private val _nameValidation = MutableStateFlow<NameError?>(null)
    val nameValidation: MutableStateFlow<NameError?> = _nameValidation

    /**
     * True exactly when restricted is empty; the screen uses it as the default switch's starting
     * value, and it is always the opposite of hasRestrictedNames.
     */
    val isRestricted = restricted.isEmpty()

    val hasRestrictedNames = restricted.isNotEmpty()

    fun onNameChanged(name: String) {
        viewModelScope.launch {
            // The third argument is passed empty. The result is mapped to a NameError for display
            // and is also checked for UpdateResult.Valid to enable recording.
            val validationResult = validator.validateName(name, restricted, "")
            _name.value = name
            _nameValidation.value = mapper.map(validationResult)
            _isNameInvalid.value = validationResult is UpdateResult.Valid
        }
    }

    fun onNameInvalidated() {
        viewModelScope.launch {
            _nameValidation.emit(null)
            _isNameInvalid.emit(false)
        }
    }

    fun onRecordClicked(name: String, isDefault: Boolean) {
        viewModelScope.launch {
            // enterName matches hasRestrictedNames, and useDefault is sent even when the switch
            // was hidden.
            tracking.trackRecordClicked(
                funnelId = funnelId,
                name = name,
                useDefault = isDefault,
                enterName = restricted.isNotEmpty(),
            )
        }
    }

    fun interface Factory {
        fun create(restricted: List<String>, funnelId: String): NamingViewModel
    }

}
