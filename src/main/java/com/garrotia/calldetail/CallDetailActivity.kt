/*
 * Hosts the call detail screen for one call id taken from the launching intent, and fails on start
 * if no id is given. onCreate builds a themed Compose tree whose Voyager navigator starts on
 * CallDetailScreen and gives both the navigator and a status-bar interop object to child screens.
 * Insets arrive through onApplyInsets and are stored in that interop object. The insets listener
 * is registered in onCreate and cleared in onDestroy under the same settings check.
 */
package com.garrotia.calldetail

import com.garrotia.core.android.baseactivity.BaseActivity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.calldetail.ui.CallDetailScreen
import com.garrotia.design.compose.navigation.LocalRootNavigator
import unnamed.AlertHost
import unnamed.AppTheme
import androidx.core.graphics.Insets
import unnamed.InsetsListener
import unnamed.PaintStateHolder
import cafe.adriel.voyager.core.registry.ScreenProvider

class CallDetailActivity : BaseActivity(), ScreenProvider, InsetsListener {

    /**
     * Assigned only inside the Navigator content lambda, so reading screen before the first
     * composition throws because the lateinit is still unset.
     */
    private lateinit var navigator: Navigator

    override val screen: Screen
        get() = navigator.lastItem

    /**
     * Shared with screens through LocalCallDetailInterop; setColor writes straight to the window's
     * status bar color, and style holds the latest insets from onApplyInsets.
     */
    private val interop = object : PaintStateHolder {
        override var style: Insets? = null

        override fun setColor(color: Int) {
            window?.statusBarColor = color
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (insetsSettings().isEnabled()) {
            setInsetsListener(this)
        }

        // A missing extra and an explicit -1 are treated alike: both reach the throw, so the
        // activity cannot start without a real id.
        val callId = intent?.extras?.getLong("EXTRA_CALL_ID", -1L).takeIf { it != -1L }
            ?: throw IllegalArgumentException("callId must be provided")

        setContent {
            val view = ComposeView(this@CallDetailActivity).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }

            AppTheme {
                unnamed.AlertHost {
                    Navigator(screen = CallDetailScreen(callId)) {
                        // Kept so that currentScreen can read the stack
                        navigator = it

                        CompositionLocalProvider(
                            LocalCallDetailInterop provides interop,
                            LocalRootNavigator provides it,
                        ) {
                            CurrentScreen()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        if (insetsSettings().isEnabled()) {
            setInsetsListener(null)
        }

        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onApplyInsets(insets: Insets) {
        interop.style = insets
    }
}
