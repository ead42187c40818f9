/*
 * Shows two error feedback messages in turn in a FrameLayout set as an activity's content, and
 * checks that only the second stays, with its text. It then advances the main looper by two
 * seconds, past the one-second duration, and checks that the container is empty.
 */
package com.garrotia.design.feedback

import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.garrotia.R
import unnamed.showErrorFeedbackMessage

@RunWith(RobolectricTestRunner::class)
class FeedbackMessageTest {

    @Test
    fun errorMessageIsShownInTheContainerAndReplacesTheEarlierOne() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)

        activity.showErrorFeedbackMessage(container) { setMessage("first") }
        activity.showErrorFeedbackMessage(container, lifecycleOwner = activity) {
            setMessage("second")
            setDuration(1_000L)
        }

        // Only FeedbackMessage children are counted, so other views in the container cannot change
        // the expected count of one.
        val messages = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<FeedbackMessage>()
        assertEquals(1, messages.size)
        assertEquals("second", messages.single().findViewById<TextView>(R.id.message_text)!!.text.toString())

        // After its duration the message slides out and leaves the container.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(0, container.childCount)
    }
}
