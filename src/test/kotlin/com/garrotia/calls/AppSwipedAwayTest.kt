package com.garrotia.calls

import android.content.Intent
import com.garrotia.GarrotiaApplication
import com.garrotia.service.voice.taskremoval.TaskRemovalDetectorHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.graph
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CallEventType

/** Job 67: the user swipes the app away while a call rings; the task-removal detector rejects the call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class AppSwipedAwayTest : JobTest() {

    @Test
    fun swipingTheAppAwayWhileACallRingsRejectsIt() {
        signedInHome()
        deliverPush(server.incomingCallPush("+33612345678", 201))
        fun status() = runBlocking { graph.callGatewayProvider.get().getCurrentCall()?.callStatus }
        // With the ringing call the app starts its detector, which the system runs as it does any started service.
        var detector: Intent? = null
        assertTrue(waitFor(20_000) {
            detector = detector ?: generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component?.className == TaskRemovalDetectorHandlerService::class.java.name }
            detector != null && status() is CallEventType.Ringing
        })
        val service = Robolectric.buildService(TaskRemovalDetectorHandlerService::class.java, detector).create().startCommand(0, 1).get()

        service.onTaskRemoved(Intent())
        assertTrue("${status()}", waitFor(20_000) { status() !is CallEventType.Ringing })
    }
}
