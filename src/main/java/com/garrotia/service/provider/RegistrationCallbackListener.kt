/*
 * Bridges the Voice SDK registration listener to two caller-supplied functions, passing every
 * argument through unchanged, so the result of a register request reaches the code that supplied
 * the lambdas.
 */
package com.garrotia.service.provider

import com.twilio.voice.RegistrationException
import com.twilio.voice.RegistrationListener

internal class RegistrationCallbackListener(
    private val onRegistered: (accessToken: String, fcmToken: String) -> Unit,
    private val onError: (error: RegistrationException, accessToken: String, fcmToken: String) -> Unit,
) : RegistrationListener {
    override fun onRegistered(accessToken: String, fcmToken: String) {
        onRegistered.invoke(accessToken, fcmToken)
    }

    override fun onError(
        registrationException: com.twilio.voice.RegistrationException,
        accessToken: String,
        fcmToken: String,
    ) {
        onError.invoke(registrationException, accessToken, fcmToken)
    }
}
