/*
 * Checks that SmallButton's enabled state follows the enabled attribute: enabled="false" gives a
 * disabled button, and an attribute set holding only the label font leaves it enabled.
 */
package com.garrotia.design.button

import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import com.garrotia.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallButtonTest {

    @Test
    fun theEnabledAttributeAloneSetsTheEnabledState() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The button is built in a context carrying an AppCompat Light theme over a set-up
        // Robolectric activity.
        val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val disabled = Robolectric.buildAttributeSet().addAttribute(R.attr.enabled, "false").build()
        val withFont = Robolectric.buildAttributeSet().addAttribute(R.attr.smallButtonLabelFont, "sans-serif-medium").build()

        assertFalse(SmallButton(context, disabled).isEnabled)
        assertTrue(SmallButton(context, withFont).isEnabled)
    }
}
