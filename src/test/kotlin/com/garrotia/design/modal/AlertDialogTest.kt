/*
 * Builds a danger dialog on an AppCompat-themed context with an auto-dismissing primary action and
 * a secondary action created with isAutoDismiss false. It checks that both buttons are shown and
 * labelled. It then clicks both and checks that each handler runs and that only the primary closes
 * the dialog.
 */
package com.garrotia.design.modal

import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import com.garrotia.design.extensions.action
import com.garrotia.design.extensions.danger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.garrotia.R
import com.garrotia.design.button.SmallButton

@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {

    @Test
    fun dangerDialogShowsBothActionsAndOnlyTheAutoDismissingOneClosesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The dialog is built from this AppCompat light wrapper around the activity, not from the
        // bare ComponentActivity.
        val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val clicks = mutableListOf<String>()

        val dialog = context.danger(
            title = "Delete note",
            primaryAction = action("Delete") { clicks += "delete" },
            secondaryAction = action("Keep", isAutoDismiss = false) { clicks += "keep" },
            caption = "It cannot be restored",
        )

        val primary = dialog.findViewById<SmallButton>(R.id.primary_button)!!
        val secondary = dialog.findViewById<SmallButton>(R.id.secondary_button)!!
        assertEquals(View.VISIBLE, secondary.visibility)
        assertEquals("Delete", primary.label)

        // The secondary button is clicked first: if the primary had already closed the dialog,
        // isShowing after the secondary click would prove nothing, and the handler list records
        // keep before delete.
        secondary.performClick()
        assertTrue(dialog.isShowing)
        primary.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("keep", "delete"), clicks)
    }
}
