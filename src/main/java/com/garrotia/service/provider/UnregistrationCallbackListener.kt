/*
 * Bridges the Voice SDK unregistration listener to two caller-supplied functions, passing every
 * argument through unchanged, so the result of an unregister request reaches the code that
 * supplied the lambdas.
 */
package com.garrotia.service.provider

import com.twilio.voice.RegistrationException
import com.twilio.voice.UnregistrationListener

internal class UnregistrationCallbackListener(
    private val onUnregistered: (accessToken: String, fcmToken: String) -> Unit,
    private val onError: (error: RegistrationException, accessToken: String, fcmToken: String) -> Unit,
) : UnregistrationListener {
    override fun onUnregistered(accessToken: String, fcmToken: String) {
        onUnregistered.invoke(accessToken, fcmToken)
    }

    override fun onError(
        registrationException: RegistrationException,
        accessToken: String,
        fcmToken: String,
    ) {
        onError.invoke(registrationException, accessToken, fcmToken)
    }
}
