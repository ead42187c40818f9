/*
 * Hosts the home UI as a Voyager navigator stack whose first screens are chosen from launch intent
 * extras: a home section, plus at most one screen stacked above it. Launch extras are read lazily
 * into properties, and the EXTRA_NAVIGATE_TO command is kept in Compose state. Inside setContent,
 * a launcher holder, a status bar setter and a permission result source are handed to composables
 * through composition locals. The screen and intentLauncher overrides read state that the
 * composition fills in, so they are valid only after the first composition has run. Permission
 * results flow back from the activity callback through PermissionResults.
 */
package com.garrotia.home

import com.garrotia.core.android.baseactivity.BaseActivity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.entity.analytics.CallEventKey
import com.garrotia.entity.reference.LineId
import com.garrotia.navigation.routing.Routes
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import unnamed.AlertHost
import unnamed.HomeContainer
import unnamed.IntentLauncherDependency
import unnamed.IntentLauncherHolder
import unnamed.InsetsListener
import unnamed.LocalDefaultNavigator
import unnamed.LocalIntentLauncherHolder
import unnamed.LocalPermissionResults
import unnamed.StatusBarColorSetter
import unnamed.getIntOrNull
import unnamed.getSerializableCompat
import unnamed.showInfoFeedbackMessage

class HomeActivity : BaseActivity(), IntentLauncherHolder, InsetsListener {

    /**
     * Set only through launcherCallback once a composable registers its launcher; intentLauncher
     * throws if it is read before then.
     */
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>
    /**
     * Activity.getIntent can still be null while the object is being constructed, hence the safe
     * call; onCreate reads the extra again once the intent is attached.
     */
    private var navigateTo: String by mutableStateOf(intent?.extras?.getString("EXTRA_NAVIGATE_TO").orEmpty())
    /**
     * Null when the intent has no extras, otherwise the flag with false as default; callers treat
     * null as false.
     */
    private val addToRouter: Boolean? by lazy { intent.extras?.getBoolean("EXTRA_ADD_TO_ROUTER", false) }
    private val externalSourcePhoneNumber: String? by lazy { intent.extras?.getString("EXTRA_PHONE_NUMBER", null) }
    private val dialingMode: CallEventKey.DialingMode? by lazy {
        intent.extras?.getSerializableCompat("EXTRA_DIAL_MODE", CallEventKey.DialingMode::class.java)
    }
    private val workspacePhoneNumber: String? by lazy {
        intent.extras?.getString("EXTRA_AW_CONVERSATION_PHONE_NUMBER", null)
    }
    /**
     * Preferred over shortcutLineId when both are present, as the "/conversation-detail" branch
     * shows.
     */
    private val workspaceLineId: Int? by lazy { intent.extras?.getIntOrNull("EXTRA_AW_CONVERSATION_LINE_ID") }
    private val shouldOpenKeyboard: Boolean? by lazy {
        intent.extras?.getBoolean("EXTRA_AW_CONVERSATION_OPEN_KEYBOARD", false)
    }
    private val shouldCloseRoot: Boolean? by lazy {
        intent.extras?.getBoolean("EXTRA_AW_CONVERSATION_SHOULD_CLOSE_ROOT", false)
    }
    private val openDrawer: Boolean? by lazy {
        intent.extras?.getBoolean("EXTRA_OPEN_SETTING_PANEL", false)
    }
    /**
     * Null when there are no extras or the shortcut line id key is missing.
     */
    private val shortcutLineId: LineId? by lazy { intent.extras?.getIntOrNull("EXTRA_SHORTCUT_LINE_ID")?.let(::LineId) }
    /**
     * Lets composables reached through LocalIntentLauncherHolder give their registered launcher
     * back to this activity.
     */
    private val launcherCallback = object : IntentLauncherDependency {
        override fun setActivityLauncher(launcher: ActivityResultLauncher<Intent>) {
            activityLauncher = launcher
        }
    }

    private val statusBarColorSetter = object : StatusBarColorSetter {
        override fun setStatusBarColor(color: Int) {
            // A null window makes this a no-op.
            this@HomeActivity.window?.setStatusBarColor(color)
        }

    }

    lateinit var navigator: Navigator

    /**
     * Public backing field for isTabBarVisible, so code holding the activity can flip it.
     */
    var tabBarVisible = false
    override val isTabBarVisible: Boolean
        get() = tabBarVisible

    private val permissionResults = PermissionResults()

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.extras?.getString("EXTRA_NAVIGATE_TO")?.let { navigateTo = it }
        super.onCreate(savedInstanceState)

        setContent {
            // remember keeps the value from the first composition, so the stacked screen is picked
            // only once per composition.
            val command by remember { mutableStateOf(navigateTo) }

            // Optional screen stacked above the home screen
            var stackedScreen: Screen? = null

            // Only "/messaging" and "/people" pass through as the home section; every other
            // command opens home with an empty section. For example, "/token-expiration" gives
            // Home("") with TokenExpiration stacked above it.
            val homeSection = when (command) {
                "/messaging" -> "/messaging"
                "/people" -> "/people"
                "/start-workspace-conversation" -> {
                    stackedScreen = rememberScreen(
                        Routes.StartWorkspaceConversation(
                            externalSourcePhoneNumber,
                            dialingMode
                        )
                    )
                    ""
                }
                "/token-expiration" -> {
                    stackedScreen = rememberScreen(Routes.TokenExpiration(addToRouter ?: false))
                    ""
                }
                "/conversation-detail" -> {
                    // For example, workspaceLineId 3 gives LineId(3) whatever the shortcut extra
                    // holds. Without the workspace line id, the shortcut line id is used instead.
                    val lineId = workspaceLineId?.let(::LineId) ?: shortcutLineId
                    val conversationId = workspacePhoneNumber
                    // Both the phone number and a line id are required; if either is missing, only
                    // the home screen is shown.
                    if (conversationId != null && lineId != null) {
                        val route = Routes.ConversationDetail.ConversationDetailFromNumberAndLine(
                            conversationId,
                            lineId,
                            shouldOpenKeyboard == true,
                            shouldCloseRoot == true
                        )
                        stackedScreen = rememberScreen(route)
                    }
                    ""
                }
                else -> ""
            }

            val mainScreen = rememberScreen(Routes.Home(homeSection, openDrawer == true))

            // Builds [home] or [home, stacked]. Home sits underneath, so popping the stacked
            // screen lands on it.
            var screens = listOfNotNull(mainScreen, stackedScreen)

            CompositionLocalProvider(
                LocalIntentLauncherHolder provides launcherCallback,
                LocalDefaultNavigator provides router,
                LocalHomeInterop provides statusBarColorSetter,
                LocalPermissionResults provides permissionResults,
            ) {
                HomeContainer {
                    AlertHost {
                        // With a null onBackPressed, this Navigator registers no back handler of
                        // its own.
                        Navigator(screens, onBackPressed = null) {
                            // Reassigned on every recomposition. screen throws if it is read
                            // before the first composition.
                            navigator = it
                            CompositionLocalProvider(
                                LocalHomeViewModelStoreOwner provides LocalViewModelStoreOwner.current,
                                LocalRootNavigator provides it,
                                content = {
                                    CurrentScreen()
                                }
                            )
                        }
                    }
                }
            }
        }

        // Zero stands for "no message", both as the getInt default and as an explicit value.
        val errorMessageResId = intent.extras?.getInt("EXTRA_ERROR_MESSAGE", 0)
        if (errorMessageResId != null && errorMessageResId != 0) {
            with(this) {
                showInfoFeedbackMessage {
                    try {
                        // An unknown id makes getString throw Resources.NotFoundException, a
                        // RuntimeException. The error is logged and no message is set.
                        setMessage(getString(errorMessageResId))
                    } catch (e: RuntimeException) {
                        logger.error("Error message resource $errorMessageResId not found")
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This updates navigateTo, but command has already been captured by remember in the
        // composition.
        intent.extras?.getString("EXTRA_NAVIGATE_TO")?.let { navigateTo = it }
    }

    /**
     * The top of the navigator stack. It throws before the first composition because navigator is
     * lateinit.
     */
    override val screen: Screen
        get() = navigator.lastItem

    override val intentLauncher: ActivityResultLauncher<Intent>
        get() = activityLauncher

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code is forwarded; permissions and grant results are not passed on.
        permissionResults.emitRequestCode(requestCode)
    }
}
