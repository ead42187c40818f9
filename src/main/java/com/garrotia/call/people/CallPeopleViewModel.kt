/*
 * Handles the line, number and callback choices made on the people screen by passing them to a
 * LineSelector inside viewModelScope. Choices that are refused are reported as one-shot toast
 * message resource ids. The LiveData fields and lineSelector are lateinit, so they must be
 * assigned before any handler or onDismissed runs, or the first access throws.
 */
package com.garrotia.call.people

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrotia.core.android.livedata.SingleLiveEvent
import com.garrotia.entity.Line
import kotlinx.coroutines.launch
import unnamed.BaseView2
import androidx.lifecycle.ViewModel
import unnamed.ContactListener
import unnamed.LineSelectionListener
import unnamed.LineSelector
import unnamed.PhoneNumber
import unnamed.ResourceIds2

class CallPeopleViewModel : ViewModel(), LineSelectionListener, ContactListener,
  BaseView2 {

  public override fun onLineSelected(line: Line, phoneNumberToCall: String?) {
    viewModelScope.launch {

      // Without a number to call, the line is not selected and the default error toast is shown.
      if (phoneNumberToCall != null) {
        lineSelector.onLineSelected(line, PhoneNumber(phoneNumberToCall))
      } else {
        toastMessage.value = ResourceIds2.default_error_message
      }
    }
  }

  public override fun onPhoneNumberSelected(selectedPhoneNumber: String) {
    viewModelScope.launch {

      // While a call is ongoing, a new number is refused with the select_number toast. The
      // callback handler makes the same check.
      if (!lineSelector.isCallOngoing()) {
        lineSelector.onPhoneNumberSelected(selectedPhoneNumber)
      } else {
        toastMessage.value = ResourceIds2.select_number
      }
    }
  }

  lateinit var userLineError: MutableLiveData<Boolean>

  lateinit var toastMessage: SingleLiveEvent<Int>

  private lateinit var lineSelector: LineSelector

  private fun onCallbackClicked(callId: Long) = viewModelScope.launch {

    if (!lineSelector.isCallOngoing()) {
      lineSelector.onCallbackClicked(callId)
    } else {
      toastMessage.value = ResourceIds2.select_number
    }
  }

  override fun onDismissed() {
    // Dismissing the dialog signals the user-line error through userLineError.
    userLineError.value = true
  }
}
