/*
 * A navigation screen for editing one contact: it obtains an EditContactViewModel, starts it with
 * the contact id and an optional prefilled phone number, shows error alerts the view model emits,
 * and draws the form from the view model's state. A state flow supplies the contact model, while
 * two LiveData values carry the existing-number warning and the validation result down to the
 * phone and email sections. The view model is passed both as the header's name setter and as the
 * phone action listener, and its notes and email update methods become plain callbacks.
 */
package com.garrotia.people.edition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.people.edition.component.EmailsSection
import com.garrotia.people.edition.component.NoteSection
import com.garrotia.people.edition.component.PeopleHeaderSection
import com.garrotia.people.edition.component.PhoneNumbersSection
import unnamed.CallActionListener
import unnamed.ContactModel
import unnamed.EmailUpdate
import unnamed.ExistingNumberWarningViewState
import unnamed.FeedbackStyle
import unnamed.ProfileNameSetter
import unnamed.R
import unnamed.ValidationResult
import unnamed.TractorTheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import unnamed.defaultAlertHostConfig
import unnamed.findActivity
import unnamed.rememberAlertHost

/**
 * As a data class, two screens with the same contact id and prefilled number compare equal.
 */
data class EditContactScreen(
    val contactId: String,
    val prefilledPhoneNumber: String?
) : UniqueScreen() {
    @Composable
    override fun Content() {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Throws IllegalStateException when the composition provides no ViewModelStoreOwner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The view model is built with the injected factory, wrapping the lifecycle owner's default factory
        val viewModel: EditContactViewModel = remember(EditContactViewModel::class) {
            // Throws IllegalArgumentException when the current lifecycle owner cannot supply a
            // default factory and creation extras.
            val factoryOwner = requireNotNull(lifecycleOwner as? HasDefaultViewModelProviderFactory) {
                "$lifecycleOwner is not a androidx.lifecycle.HasDefaultViewModelProviderFactory"
            }
            val viewModelStore = requireNotNull(viewModelStoreOwner.viewModelStore) {
                "$viewModelStoreOwner is null or have a null viewModelStore"
            }
            // Uses the activity found from the composition context together with the lifecycle
            // owner's default factory.
            val factory = HiltViewModelFactory.createInternal(
                context.findActivity(),
                factoryOwner.defaultViewModelProviderFactory
            )
            // ViewModelProvider returns the instance already held in the store for this class,
            // creating one only on first request; the constant remember key means this block runs
            // once per entry into composition.
            ViewModelProvider(viewModelStore, factory, factoryOwner.defaultViewModelCreationExtras)
                .get(EditContactViewModel::class.java)
        }
        val alertHost = rememberAlertHost(defaultAlertHostConfig())

        // Keyed on Unit, so the view model is started once per entry into composition and not
        // again on recomposition.
        LaunchedEffect(Unit) {
            viewModel.onViewReady(contactId, prefilledPhoneNumber)
        }
        // Collection lasts as long as the effect; each emitted string resource id opens an error
        // alert titled with that string and a fixed message. A new alert host would restart the
        // collection.
        LaunchedEffect(alertHost) {
            viewModel.fieldIndexFlow.collect { msgResId ->
                alertHost.show {
                    FeedbackAlert(
                        style = FeedbackStyle.error(),
                        title = stringResource(id = msgResId),
                        message = stringResource(id = R.string.edit_contact_error_message),
                    )
                }
            }
        }

        // The contact model is re-read on each flow emission; both LiveData values are null until
        // their first value is posted.
        val editContactViewState by viewModel.viewState.collectAsState()
        val existingNumber by viewModel.contactFormViewState.observeAsState()
        val saveButtonState  by  viewModel.saveButtonViewState.observeAsState()
        ContactEditor(
            editContactViewState,
            existingNumber,
            viewModel,
            viewModel::updateNotes,
            viewModel::onEmailUpdate,
            viewModel,
            saveButtonState
        )
    }

    @Composable
    private fun ContactEditor(
        editContactState: ContactModel?,
        existingNumber: ExistingNumberWarningViewState?,
        contactEventListener: ProfileNameSetter,
        onNotesChanged: (String) -> Unit,
        onEmailChanged: (EmailUpdate) -> Unit,
        phoneEventListener: CallActionListener,
        saveButtonState : ValidationResult?
    ) {
        // A null contact model means the data is not loaded yet, so only the loader below is
        // shown.
        if (editContactState != null) {
            // The whole form scrolls vertically as one column.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(top = TractorTheme.dimens.spacing.screenTop),
                horizontalAlignment = Alignment.Start
            ) {
                PeopleHeaderSection(
                    editContactState.firstName,
                    editContactState.lastName,
                    editContactState.companyName,
                    contactEventListener,
                )
                Spacer(Modifier.height(TractorTheme.dimens.spacing.betweenSections))
                // The phone error flag is null while no validation result exists yet.
                PhoneNumbersSection(
                    editContactState.mainPhoneNumber,
                    editContactState.secondaryPhoneNumbers,
                    editContactState.defaultCountryCode,
                    existingNumber,
                    phoneEventListener,
                    saveButtonState?.phoneNumberNotValid,
                )
                Spacer(Modifier.height(TractorTheme.dimens.spacing.betweenSections))
                // Email error highlighting follows the same validation result as the phone
                // section.
                EmailsSection(
                    editContactState.emails,
                    saveButtonState?.emailNotValid,
                    onEmailChanged
                )
                Spacer(Modifier.height(TractorTheme.dimens.spacing.betweenSections))
                NoteSection(
                    editContactState.information,
                    onNotesChanged
                )
            }
        } else {
            // Fills the screen so the loader sits at its center.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Loader()
            }
        }
    }
}
