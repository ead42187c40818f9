package com.garrotia.calls

import android.os.Bundle
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.stubs.StubApiServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer

/** What each job test of the calls part starts from: the stand-in server, a paused choreographer. */
abstract class JobTest {
    protected val server = StubApiServer()

    @Before
    fun startServer() {
        server.start()
        System.setProperty("garrotia.server", server.url.toString())
        // A loading indicator animates without end: frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true)
        // The test runs in the app's own process, as WorkManager checks before it runs work.
        CallsStart.app.applicationInfo.processName = CallsStart.app.packageName
        if (System.getProperty("calls.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
    }

    /** Firebase hands a push to the manifest's messaging service, as it does on a device. */
    protected fun deliverPush(data: Map<String, String>) =
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))

    @After
    fun stopServer() = server.shutdown()
}
