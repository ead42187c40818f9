/*
 * Sends the user to the sign-in screen or to a SAML logout page. The sign-in path clears call
 * notifications, opens sign-in as a new task, and for reasons that need it waits before telling
 * the session view delegate whether an expired refresh token forced the logout.
 */
package com.garrotia.core.android.session

import com.garrotia.navigation.IRouter
import kotlinx.coroutines.delay
import unnamed.CallNotificationDisplay
import unnamed.ColorRes
import unnamed.CustomTabsConfig
import unnamed.FLAG_NEW_TASK
import unnamed.Named
import unnamed.RefreshTokenExpired
import unnamed.SessionPresenter2
import unnamed.SessionViewDelegate
import unnamed.shouldDelayRedirect

internal class SessionPresenter(
    private val router: IRouter,
    private val view: CallNotificationDisplay
) : SessionPresenter2 {
    override suspend fun redirectToSignIn(signOutReason: Named) {
        view.removeCallNotifications()
        router.navigateTo(destination = "/sign-in", flags = FLAG_NEW_TASK)
        if (signOutReason.shouldDelayRedirect()) {
            // Give the sign-in screen time to be shown before flagging the token expiration
            delay(500L)
            router.callViewDelegateByType<SessionViewDelegate> {
                // Only a RefreshTokenExpired reason passes true here.
                onLogoutForced(signOutReason is RefreshTokenExpired)
            }
        }
    }

    /**
     * Opens the logout URL in an external custom tab rather than through in-app navigation.
     */
    override fun redirectToSamlLogout(samlLogoutUrl: String) {
        router.openExternalApp(
            CustomTabsConfig(samlLogoutUrl, ColorRes.A)
        )
    }
}
