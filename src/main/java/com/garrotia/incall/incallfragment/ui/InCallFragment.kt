/*
 * Shows the in-call screen inside a fragment by rendering the InCall route in a ComposeView under
 * an alert host, adding safe-drawing padding only when the injected flag allows it. Once the view
 * exists, it records whether the night mode changed since the state was saved, starts collecting
 * permission actions, asks the view model for permissions and registers the view model as a
 * lifecycle observer, which onDestroyView removes. Permission results go back to the view model.
 * Its actions then show a rationale that asks again, turn the fragment arguments into call
 * arguments for the view model, or finish the activity.
 */
package com.garrotia.incall.incallfragment.ui

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import cafe.adriel.voyager.core.registry.rememberScreen
import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.core.android.extensions.collectOnLifecycle
import com.garrotia.design.compose.extended.wrapper.ConditionalWrapper
import com.garrotia.design.extensions.action
import com.garrotia.design.extensions.acknowledge
import com.garrotia.domain.usecase.incall.InCallPermissionUseCase
import com.garrotia.incall.R
import com.garrotia.incall.incallfragment.InCallViewModel
import com.garrotia.navigation.routing.Routes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AlertHost
import unnamed.AndroidViewHost
import unnamed.BaseFragment
import unnamed.ContactFlags
import unnamed.InCallArguments
import unnamed.ParcelableLineId
import unnamed.ViaLine

@AndroidEntryPoint
class InCallFragment : BaseFragment() {

    companion object

    private val viewModel: InCallViewModel by viewModels()
    /**
     * Hilt fills this field because the class is an entry point, and the condition lambda reads it
     * during composition.
     */
    @Inject
    lateinit var osVersionProvider: ContactFlags

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AlertHost {
                    // The condition lambda reads the injected flag, and the wrapper lambda puts
                    // the screen inside a Box with safeDrawingPadding.
                    ConditionalWrapper(
                        condition = { osVersionProvider.isEnabled() },
                        wrapper = { content ->
                            Box(modifier = Modifier.safeDrawingPadding()) {
                                content()
                            }
                        }
                    ) {
                        AndroidViewHost(
                            view = this,
                        ) {
                            // Voyager's registry resolves whichever screen is registered for
                            // Routes.InCall and renders it here.
                            rememberScreen(Routes.InCall).Content()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // This pairs with addObserver in onViewCreated, so each view the fragment creates
        // registers the view model on the fragment lifecycle only once.
        lifecycle.removeObserver(viewModel)
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code reaches the view model, and the permission names and grant results
        // are not passed on.
        viewModel.dispatchPermissionResult(requestCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the night bits of uiMode are stored, so onViewCreated compares night mode alone.
        outState.putInt("last_ui_mode", resources.configuration.uiMode and UI_MODE_NIGHT_MASK)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, if the saved value is night-no and the mode is now night-yes without an
        // activity configuration change, this is true. With no saved state it is false.
        val isChangingTheme = savedInstanceState.isSameState(
                currentUiMode = resources.configuration.uiMode and UI_MODE_NIGHT_MASK,
                isChangingConfigurations = requireActivity().isChangingConfigurations
        )

        viewModel.setIsTheme(isChangingTheme)

        savedInstanceState?.putInt("last_ui_mode", resources.configuration.uiMode and UI_MODE_NIGHT_MASK)

        // Collection is set up before permissions are requested and before the view model observes
        // the lifecycle.
        setupObservers()
        viewModel.requestPermissions()
        lifecycle.addObserver(viewModel)
    }

    private fun placeOutboundCall() {
        viewModel.onViewReady(buildCallArguments(arguments))
        // The arguments are cleared after they are read, so a later ACCEPTED action builds
        // arguments from an empty bundle: a null number, line and ids, and false flags.
        arguments?.clear()
    }

    private fun finishActivity() {
        requireActivity().finish()
    }

    private fun displayMicroPermissionRationale() {
        requireContext().acknowledge(
                title = getString(R.string.micro_permission_rationale, getString(R.string.app_name)),
                action = action(getString(android.R.string.ok)) {
                    viewModel.requestPermissions()
                }
        )
    }

    private fun buildCallArguments(extras: Bundle?): InCallArguments {
        // The outbound number key wins, and the notification key is only a fallback.
        val number = extras?.getString("EXTRA_OUTBOUND_PHONE_NUMBER")
                ?: extras?.getString("EXTRA_OUTBOUND_PHONE_NUMBER_FROM_NOTIFICATION")

        val lineId = extras?.let { BundleCompat.getParcelable(it, "EXTRA_LINE_ID", ViaLine::class.java) }
                ?.let { ParcelableLineId.toLineId(it) }

        // A notification id of 0 means none was passed
        val notificationId = extras?.getInt("notification_id", 0)
                ?.takeUnless { it == 0 }

        // A teammate id of "0" means none was passed
        val teammateId = extras?.getString("EXTRA_OUTBOUND_TEAMMATE_ID")
                ?.takeUnless { it == "0" }

        val inboundCallInvitation = extras?.let {
            BundleCompat.getParcelable(
                    it,
                    "EXTRA_INBOUND_CALL_INVITATION",
                    ParcelableCallInvitation::class.java
            )
        }

        val inboundCall = extras?.let {
            BundleCompat.getParcelable(
                    it,
                    "EXTRA_INBOUND_CALL_METADATA",
                    ParcelableCall::class.java
            )
        }?.let(viewModel::toCall)

        // A missing key gives false from getBoolean, and the elvis covers a null bundle.
        val acceptInboundCall = extras?.getBoolean("accept_call") ?: false

        val launchedDirectlyFromNotification = extras?.getBoolean("EXTRA_LAUNCHED_DIRECTLY_FROM_NOTIFICATION")
                ?: false

        return InCallArguments(
                contactPhoneNumber = number,
                lineId = lineId,
                callbackNotificationId = notificationId,
                teammateId = teammateId,
                invitation = inboundCallInvitation,
                call = inboundCall,
                autoAcceptCall = acceptInboundCall,
                shouldInitiateCall = launchedDirectlyFromNotification
        )
    }

    private fun Bundle?.isSameState(currentUiMode: Int, isChangingConfigurations: Boolean): Boolean {
        // A bundle without the key yields -1, which no masked night value equals, so the result
        // then depends only on the bundle and the configuration flag.
        return this != null && isChangingConfigurations.not() && currentUiMode != getInt("last_ui_mode", -1)
    }

    private fun setupObservers() {
        // Actions are collected while the lifecycle is at least CREATED.
        collectOnLifecycle(Lifecycle.State.CREATED, viewModel.permissionActions) { action ->
            when (action) {
                InCallPermissionUseCase.Action.REQUEST_RATIONALE -> displayMicroPermissionRationale()
                InCallPermissionUseCase.Action.ACCEPTED -> placeOutboundCall()
                InCallPermissionUseCase.Action.DENIED -> finishActivity()
                // A null action does nothing.
                null -> {}
            }
        }
    }
}
