package com.garrotia.calls

import android.os.Bundle
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.stubs.StubApiServer
import com.garrotia.start.Starts
import com.google.firebase.messaging.RemoteMessage
import org.junit.Before
import org.robolectric.Robolectric

/** What each job test of the calls part starts from: the stand-in server that the start runs on. */
abstract class JobTest {
    protected val server: StubApiServer get() = Starts.server

    @Before
    fun startServer() {
        if (System.getProperty("calls.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
    }

    /** Firebase hands a push to the manifest's messaging service, as it does on a device. */
    protected fun deliverPush(data: Map<String, String>) =
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
}
