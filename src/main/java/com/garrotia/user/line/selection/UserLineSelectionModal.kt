/*
 * Bottom sheet that hosts the line selection Compose screen. onCreateView adds a ComposeView to
 * modalFragmentHost, which runs a Voyager Navigator starting at UserLineSelectionScreen. The
 * screen is built from the fragment arguments. localFeedback is provided through
 * ProviderHolder.provider, so messages logged inside the Compose tree appear as error feedback
 * over the view that holds the sheet. onViewCreated sets the title and the close button, and wires
 * back press so that both dismiss the sheet. Every dismissal then pops the router back to
 * "/user-line".
 */
package com.garrotia.user.line.selection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import cafe.adriel.voyager.navigator.Navigator
import com.garrotia.navigation.IRouter
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AlertHost
import unnamed.BaseBindingSheet
import unnamed.MessageSink
import unnamed.ModalResourceIds
import unnamed.ProviderHolder
import unnamed.ResourceIdOwner
import unnamed.ResourceIds2
import unnamed.showErrorFeedbackMessage

class UserLineSelectionModal : BaseBindingSheet(true, false, true), ResourceIdOwner {

    @Inject
    lateinit var router: IRouter

    /**
     * requireArguments throws if the sheet has no arguments bundle; a missing key reads as false.
     */
    private val canSelectDefaultLine: Boolean by lazy { requireArguments().getBoolean("EXTRA_CAN_SELECT_DEFAULT_LINE", false) }

    /**
     * A missing phone number becomes an empty string rather than null.
     */
    private val phoneNumberToCall: String by lazy { requireArguments().getString("EXTRA_PHONE_NUMBER") ?: "" }

    private val localFeedback = object : MessageSink {
        override fun log(message: String) {
            // Launched in the fragment's lifecycle scope, so the message is shown on the main
            // thread and is dropped once that lifecycle is destroyed.
            lifecycleScope.launch {
                // The feedback message is shown in the view that hosts the whole sheet
                val container = this@UserLineSelectionModal.binding.root.parent.parent as ViewGroup
                this@UserLineSelectionModal.showErrorFeedbackMessage(container) {
                    setMessage(message)
                }
            }
        }
    }

    override fun resourceId() = ModalResourceIds.userLineSelection

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val titleSection = binding.modalFragmentHost
        val composeView = ComposeView(requireContext())
        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner,
        // not to detachment from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            CompositionLocalProvider(ProviderHolder.provider provides localFeedback) {
                AlertHost {
                    Navigator(UserLineSelectionScreen(canSelectDefaultLine, phoneNumberToCall))
                }
            }
        }
        titleSection.addView(composeView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(resources.getString(ResourceIds2.userLineSelectionTitle))
        showCloseButton()
        refreshSheetConfig()
        // The close button and back press both go through dismiss, so both reach onDismiss.
        setCloseButtonClickListener { dismiss() }
        addBackPressCallback { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whichever way the sheet was closed.
        router.popBackStackTo("/user-line")
    }
}
