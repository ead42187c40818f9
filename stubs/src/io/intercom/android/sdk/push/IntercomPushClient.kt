// Stand-in (stubs/) for Intercom's push client. Intercom's SDK is served, but its POM imports a BOM that is not,
// so Maven cannot take it (even with every dependency excluded). A push is Intercom's when its data carries
// "receiver" = "intercom_sdk"; the real client then shows Intercom's message, which needs Intercom's servers:
// here such a push is only recognised and dropped, and the device token is kept.
package io.intercom.android.sdk.push

import android.app.Application

class IntercomPushClient {
    var deviceToken: String? = null
        private set

    fun isIntercomPush(message: Map<String, String>): Boolean = message["receiver"] == "intercom_sdk"

    fun handlePush(application: Application, message: Map<String, String>) = Unit

    fun sendTokenToIntercom(application: Application, token: String) {
        if (token.isNotBlank()) deviceToken = token
    }
}
