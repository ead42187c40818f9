package com.garrotia.call.people

import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter
import unnamed.BaseView2
import unnamed.PhoneCallController

class CallPeoplePresenter(private val router: IRouter) : PhoneCallController {
  override suspend fun endCall() {
    // Tells the router's delegate the flow was dismissed, which the CallPeopleViewModel turns into
    // a user-line error.
    router.withDelegate<BaseView2> {
      it.onDismissed()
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
