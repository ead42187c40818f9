package com.garrotia.call.people

import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter
import unnamed.NoLineErrorListener
import unnamed.PhoneCallController

class CallPeoplePresenter(private val router: IRouter) : PhoneCallController {
  override suspend fun endCall() {
    // The user has no line to call with: the router's delegate, the people screen, shows the
    // user-line error.
    router.withDelegate<NoLineErrorListener> {
      it.displayErrorUserNoLine()
    }
  }

  override suspend fun dialNumber(phoneNumber: String) {
    // Dialing goes through the home route, which is told to open the workspace conversation with
    // this number in contact mode.
    router.navigateTo(
      "/home",
      mapOf(
        "EXTRA_NAVIGATE_TO" to "/start-workspace-conversation",
        "EXTRA_PHONE_NUMBER" to phoneNumber,
        "EXTRA_DIAL_MODE" to CallEventKey.DialingMode.CONTACT
      )
    )
  }

  override suspend fun transferCall(phoneNumber: String) {
    router.navigateTo("/user-line", mapOf("EXTRA_PHONE_NUMBER" to phoneNumber))
  }
}
