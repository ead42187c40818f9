/*
 * Drives the app from a signed-in home, delivers a new-message push for conversation 701 through
 * the inherited deliverPush helper, then polls the shadow NotificationManager until some posted
 * notification's text contains the pushed body. The search covers the plain text, the big text and
 * every MessagingStyle message, so the check holds whichever notification style the messaging
 * service builds.
 */
package com.garrotia.calls

import android.app.Notification
import android.app.NotificationManager
import com.garrotia.GarrotiaApplication
import com.garrotia.start.ShadowStartingInstrumentation
import com.garrotia.start.Starts.app
import com.garrotia.start.Starts.signedInHome
import com.garrotia.start.Starts.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 60: a contact's new SMS comes as a push to the messaging service, which shows it in a notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GarrotiaApplication::class, shadows = [ShadowStartingInstrumentation::class])
class PushHandlingTest : JobTest() {

    @Test
    fun aNewMessagePushShowsTheMessage() {
        signedInHome()
        deliverPush(server.newMessagePush("701", "Is my order shipped yet?"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Flattens every notification into candidate strings; a notification with no messages
        // array adds no MessagingStyle entries, because getMessagesFromBundleArray returns an
        // empty list for null.
        fun texts() = notifications.allNotifications.flatMap { n ->
            listOf(Notification.EXTRA_TEXT, Notification.EXTRA_BIG_TEXT).mapNotNull { n.extras.getCharSequence(it)?.toString() } +
                Notification.MessagingStyle.Message.getMessagesFromBundleArray(n.extras.getParcelableArray(Notification.EXTRA_MESSAGES)).map { it.text.toString() }
        }
        assertTrue("${texts()}", waitFor(15_000) { texts().any { "Is my order shipped yet?" in it } })
    }
}
