package unnamed

import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.navigation.IRouter

/**
 * Opens the screen that follows the splash. Each route starts a new task, so the splash is gone
 * from the back stack.
 */
class SplashScreenPresenter(private val router: IRouter) {

    fun showLogin() = router.navigateTo("/sign-in", flags = FLAG_NEW_TASK)

    fun showPermissions() = router.navigateTo("/permissions", flags = FLAG_NEW_TASK)

    fun showRestrictedApps() = router.navigateTo("/permissions-restricted-app", flags = FLAG_NEW_TASK)

    fun showCallInvitation(invitation: CallInvitation, activeCall: Call4) = router.navigateTo(
        "/in-call",
        mapOf("EXTRA_INBOUND_CALL_INVITATION" to invitation),
        flags = FLAG_NEW_TASK,
    )

    fun showDialer(phoneNumber: String, dialingMode: CallEventKey.DialingMode?) = router.navigateTo(
        "/home",
        mapOf(
            "EXTRA_NAVIGATE_TO" to "/start-workspace-conversation",
            "EXTRA_PHONE_NUMBER" to phoneNumber,
            "EXTRA_DIAL_MODE" to dialingMode,
        ),
        flags = FLAG_NEW_TASK,
    )

    /** The add-contact link: home on the people tab. */
    fun showWaiting() = router.navigateTo("/home", mapOf("EXTRA_NAVIGATE_TO" to "/people"), flags = FLAG_NEW_TASK)

    /** The settings link: home with the settings panel open. */
    fun showIdle() = router.navigateTo("/home", mapOf("EXTRA_OPEN_SETTING_PANEL" to true), flags = FLAG_NEW_TASK)

    fun showSettled() = router.navigateTo("/home", flags = FLAG_NEW_TASK)
}
