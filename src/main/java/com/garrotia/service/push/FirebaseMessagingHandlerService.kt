/*
 * Receives Firebase Cloud Messaging events and splits them between the Intercom SDK and the app's
 * MessagingDelegate. A message whose data Intercom recognises is handled synchronously on the
 * receiving thread. Any other message goes to the delegate in a coroutine launched on the provided
 * scope, so onMessageReceived returns before the delegate finishes. Each new token goes to
 * Intercom and then to the delegate.
 */
package com.garrotia.service.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.intercom.android.sdk.push.IntercomPushClient
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.CoroutineScopeProvider
import unnamed.MessagingDelegate
import unnamed.v8

class FirebaseMessagingHandlerService : FirebaseMessagingService() {

    @Inject lateinit var delegate: MessagingDelegate
    @Inject lateinit var coroutineScopeProvider: CoroutineScopeProvider
    private val intercomPushClient = IntercomPushClient()

    override fun onCreate() {
        super.onCreate()
        v8.b(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data = remoteMessage.data

        if (intercomPushClient.isIntercomPush(data)) {
            intercomPushClient.handlePush(application, data)
        } else {
            // The delegate receives the whole RemoteMessage, not only the data map that was
            // checked above.
            coroutineScopeProvider.scope().launch {
                delegate.handleMessage(
                    context = this@FirebaseMessagingHandlerService,
                    message = remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        intercomPushClient.sendTokenToIntercom(application, token)
        delegate.updateToken(token)
    }
}
