/*
 * Shows one of two forced-migration screens, chosen by the state the view controller emits.
 * onCreate inflates the layout and gets the controller through the injected factory, then
 * initializes it. It then tints the system bars and starts observing state before it hands over
 * the launch extras. Each state fills the same bound views with its own texts and visibilities and
 * sets their click listeners. Every click is forwarded to the controller, and back presses are
 * allowed only when the controller permits them.
 */
package com.garrotia.authmigration

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import unnamed.AuthMigrationBinding
import unnamed.AuthMigrationColors
import unnamed.AuthMigrationState
import unnamed.AuthMigrationStrings
import unnamed.AuthMigrationViewController
import com.garrotia.core.android.baseactivity.BaseActivity
import unnamed.ForceLoginState
import unnamed.ForceLogoutState
import unnamed.ResourceColors
import unnamed.ViewModelFactory
import unnamed.observe

class AuthMigrationActivity : BaseActivity() {

    private val binding: AuthMigrationBinding by lazy(LazyThreadSafetyMode.NONE) { AuthMigrationBinding.inflate(layoutInflater) }

    /**
     * Must be assigned before onCreate runs, because onCreate builds the ViewModelProvider from it
     * and an unset lateinit throws there.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreate, so the click handlers and onBackPressed depend on onCreate having run
     * first.
     */
    lateinit var viewController: AuthMigrationViewController

    private fun observeUiState() {
        // Each emitted state rewrites the texts, visibilities and listeners of the shared binding
        // views, so a later state replaces the listeners a former one set on the same buttons.
        observe(viewController.state()) { uiState: AuthMigrationState ->
            when (uiState) {
                is ForceLoginState -> with(binding) {
                    title.text = getString(AuthMigrationStrings.forceMigrationLoginTitle)
                    desc.text = getString(AuthMigrationStrings.forceMigrationLoginDescription)
                    btnHelp.text = getString(AuthMigrationStrings.migrationHelp)
                    btnContinue.text = getString(AuthMigrationStrings.forceMigrationLogin)
                    // The login variant hides the exit, notice and dismiss views, leaving the main
                    // button and the web link as the only actions.
                    btnExitMigration.visibility = View.GONE
                    migrationShortly.visibility = View.GONE
                    imgDismiss.visibility = View.GONE

                    btnContinue.setOnClickListener { onContinueClick(this@AuthMigrationActivity, it) }
                    webLink.setOnClickListener { onWebLinkClick(this@AuthMigrationActivity, it) }
                }
                is ForceLogoutState -> with(binding) {
                    title.text = getString(AuthMigrationStrings.forceMigrationLogoutTitle)
                    desc.text = getString(AuthMigrationStrings.forceMigrationLogoutDescription)
                    btnHelp.text = getString(AuthMigrationStrings.migrationHelp)
                    btnContinue.text = getString(AuthMigrationStrings.forceMigrationLogout)
                    // The logout variant shows the exit and dismiss controls, and both of them
                    // lead to onCloseClicked.
                    btnExitMigration.visibility = View.VISIBLE
                    migrationShortly.visibility = View.VISIBLE
                    imgDismiss.visibility = View.VISIBLE

                    btnContinue.setOnClickListener { onLogoutClick(this@AuthMigrationActivity, it) }
                    btnExitMigration.setOnClickListener { onCloseClick(this@AuthMigrationActivity, it) }
                    imgDismiss.setOnClickListener { onDismissClick(this@AuthMigrationActivity, it) }
                    webLink.setOnClickListener { onHelpClick(this@AuthMigrationActivity, it) }
                }
            }
        }
    }

    /**
     * The login and logout buttons make the same onMainActionClicked call, and only their text
     * differs between the two states.
     */
    private fun onContinueClick(activity: AuthMigrationActivity, view: View) {
        viewController.onMainActionClicked()
    }

    private fun onWebLinkClick(activity: AuthMigrationActivity, it: View) {
        // The help URL is read from string resources at click time and passed to the controller,
        // not opened by the activity.
        val helpUrl = getString(AuthMigrationStrings.migrationWebLink)
        viewController.onWebLinkClicked(helpUrl)
    }

    private fun onLogoutClick(activity: AuthMigrationActivity, it: View) {
        viewController.onMainActionClicked()
    }

    private fun onCloseClick(activity: AuthMigrationActivity, it: View) {
        viewController.onCloseClicked()
    }

    private fun onDismissClick(activity: AuthMigrationActivity, it: View) {
        viewController.onCloseClicked()
    }

    private fun onHelpClick(activity: AuthMigrationActivity, it: View) {
        val helpUrl = getString(AuthMigrationStrings.migrationWebLink)
        viewController.onWebLinkClicked(helpUrl)
    }

    override fun onBackPressed() {
        // When the controller refuses, the press is consumed and the activity stays open.
        if (viewController.canGoBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // ViewModelProvider scopes the controller to this activity, so a recreated activity can
        // get the same instance, and initialize() runs on it again each time.
        viewController = ViewModelProvider(this, viewModelFactory)
            .get(AuthMigrationViewController::class.java)
            .also { it.initialize() }
        // The navigation bar is tinted only on API 26 and above, while the status bar is tinted on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.navigationBarColor = ResourceColors.getColor(this, AuthMigrationColors.systemBars)
        }
        window.statusBarColor = ResourceColors.getColor(this, AuthMigrationColors.systemBars)
        observeUiState()
        // Observation is already attached when the controller receives the launch extras, which
        // are null if the intent carries none.
        viewController.handleExtras(intent.extras)
    }
}
