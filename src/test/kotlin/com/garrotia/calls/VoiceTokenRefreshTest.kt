package com.garrotia.calls

import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.garrotia.GarrotiaApplication
import com.garrotia.service.push.notifications.FirebaseMessagingHandlerService
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import com.twilio.voice.Voice
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.GarrotiaAppComponent

/**
 * Job 63: WorkManager runs the voice-token worker (made by the application's worker factory), which fetches a new voice
 * token from the server in place of the expired one and registers it for incoming calls. Nothing in the code queues this
 * worker (no scheduler, period or caller names it), so the test queues it as WorkManager's client would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class VoiceTokenRefreshTest : JobTest() {

    @Test
    fun theWorkerFetchesANewVoiceToken() {
        // WorkManager is a process-wide singleton: one left by an earlier test in this JVM would hold that test's application.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        signedInHome()
        // Firebase hands the device's push token to the messaging service; the voice token is asked for with it.
        Robolectric.buildService(FirebaseMessagingHandlerService::class.java).create().get().onNewToken("fcm-device-token")
        // The device's voice token, as the app keeps it; once it is there, it expires.
        val voiceToken = ((app as GarrotiaApplication).generatedComponent() as GarrotiaAppComponent.GarrotiaComponentImpl).createDataSourceDelegate()
        assertTrue(waitFor(15_000) { voiceToken.token.isNotBlank() && voiceToken.timestamp > 0 })
        val expired = voiceToken.token
        voiceToken.timestamp = 0
        @Suppress("UNCHECKED_CAST")
        val worker = Class.forName("com.garrotia.service.voice.twilio.token.TwilioTokenRefresherWorker") as Class<out ListenableWorker>
        val request = OneTimeWorkRequest.Builder(worker).build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        assertTrue(waitFor(15_000) { work.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED })
        assertNotEquals(expired, voiceToken.token)
        assertTrue(waitFor(5_000) { voiceToken.token in Voice.registered })
    }
}
