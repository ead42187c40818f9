/*
 * Hosts the contact details flow. It reads a phone number from the launch intent, roots a Voyager
 * Navigator at ContactDetailsScreen, and provides that navigator through LocalRootNavigator. The
 * activity also keeps the navigator so that screen can report what is on top. Because the
 * navigator is assigned only when the content first composes, reading screen before then throws
 * UninitializedPropertyAccessException.
 */
package com.garrotia.people.details.contact

import com.garrotia.core.android.baseactivity.BaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.navigation.LocalRootNavigator
import unnamed.AlertHost
import unnamed.AndroidViewHost
import unnamed.InsetsListener

class ContactDetailsActivity : BaseActivity(), InsetsListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws IllegalArgumentException and fails activity creation instead of
        // showing a screen with no contact.
        val contactPhoneNumberAsId = intent
            ?.getStringExtra("EXTRA_CONTACT_PHONE_NUMBER_AS_ID")
            ?: throw IllegalArgumentException("ContactPhoneNumberAsId must be provided")
        setContent {
            Navigator(
                screen = ContactDetailsScreen(contactPhoneNumberAsId),
            ) { navigator ->
                CompositionLocalProvider(LocalRootNavigator provides navigator) {
                    // This runs every time the content lambda composes, so the field always holds
                    // the navigator currently in use.
                    setNavigator(this, navigator)
                    AndroidViewHost {
                        AlertHost { CurrentScreen() }
                    }
                }
            }
        }
    }

    lateinit var navigator: Navigator
    override val screen: Screen?
        get() {
            // lastItem is the top of the navigator's stack, which is the screen currently shown.
            return navigator.lastItem
        }

    companion object {
        fun setNavigator(activity: ContactDetailsActivity, navigator: Navigator) {
            activity.navigator = navigator
        }
    }
}
