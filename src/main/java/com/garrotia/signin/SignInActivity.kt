/*
 * Shows the sign-in form and passes deep link URIs on to SignInViewModel. When SecurityConfig
 * forbids screen capture, onCreate first marks the window secure. It then draws edge to edge and
 * composes the form inside the app container and alert host. Finally it hands the launch intent's
 * data to the view model. Later intents are forwarded only when they carry a URI.
 */
package com.garrotia.signin

import com.garrotia.core.android.baseactivity.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import com.garrotia.signin.form.SignInFormScreen
import unnamed.AlertHost
import unnamed.AppContainer
import unnamed.ColorRes
import unnamed.ContainerConfig
import androidx.core.content.res.ResourcesCompat
import unnamed.SecurityConfig
import unnamed.TractorTheme

/**
 * This activity is responsible for displaying the sign-in form.
 * Connected with SignInViewModel to interact with the user. It also manages deeplink events.
 */
class SignInActivity : BaseActivity() {

    /**
     * Starts false and can only be changed inside this class; outside code reads it through the
     * property or isSignInEnabled.
     */
    var signInEnabled = false
        private set

    fun isSignInEnabled(): Boolean = signInEnabled

    /**
     * viewModels returns a lazy delegate, so the view model is created on the first read of
     * viewModel, which here happens only inside onCreate after super.onCreate.
     */
    private val viewModelDelegate = viewModels<SignInViewModel>()

    val viewModel: SignInViewModel
        get() = viewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and screen recording of this window; it is set before any
        // content is composed, so even the first frame is covered.
        if (!SecurityConfig.isScreenCaptureAllowed) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // A dark style built from one color resource is used for both the status bar and the
        // navigation bar.
        val edgeToEdgeColorStyle =
            SystemBarStyle.dark(ResourcesCompat.getColor(resources, ColorRes.system_bar_background, null))
        enableEdgeToEdge(statusBarStyle = edgeToEdgeColorStyle, navigationBarStyle = edgeToEdgeColorStyle)
        setContent {
            AppContainer(ContainerConfig(true)) {
                AlertHost {
                    // Edge-to-edge drawing puts content behind the system bars, so the status and
                    // navigation bar insets are added as padding to keep the form out from under
                    // them.
                    Box(
                        Modifier.fillMaxWidth()
                            .background(color = TractorTheme.colors.surface.primary)
                            .windowInsetsPadding(WindowInsets.statusBars)
                            .windowInsetsPadding(WindowInsets.navigationBars)
                    ) {
                        SignInFormScreen.Content()
                    }
                }
            }
        }
        // A launch without a URI passes null, so the view model is told about creation even when
        // there is no deep link.
        viewModel.onActivityCreated(intent?.data?.toString())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, nothing reaches the view model when the new intent has no URI.
        intent.data?.let {
            viewModel.onNewIntent(it.toString())
        }
    }
}
