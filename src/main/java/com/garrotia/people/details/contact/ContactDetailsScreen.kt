/*
 * Shows one contact's details, identified by a phone number string, and routes the user's actions
 * to ContactDetailsViewModel. Content() gets the view models and starts the contact refresh and
 * the banner fetch. It also turns feedback events into alerts and sends emitted routes either to a
 * bottom sheet or to the root navigator. It then collects both state flows and passes them to UI,
 * which draws the banner, a scrolling column with the contact data, an error or loading overlay
 * and a delete confirmation dialog. ContactSection draws the header and only those subsections
 * whose data is present.
 */
package com.garrotia.people.details.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.core.registry.ScreenRegistry
import cafe.adriel.voyager.core.registry.rememberScreen
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.banner.BannerViewModel
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.dialog.destructive
import com.garrotia.design.compose.extended.dialog.text
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.navigation.routing.Routes
import com.garrotia.people.details.BannerSection
import com.garrotia.people.details.PeopleHeaderSection
import com.garrotia.people.details.feedbackAlertType
import com.garrotia.people.details.contact.component.DeleteSubSection
import com.garrotia.people.details.contact.component.EmailsSubSection
import com.garrotia.people.details.contact.component.NavigationSection
import com.garrotia.people.details.contact.component.NoteSubSection
import com.garrotia.people.details.contact.component.PhoneNumbersSubSection
import com.garrotia.people.details.contact.component.SourcesSubSection
import unnamed.GarrotiaTheme
import unnamed.AlertHost
import unnamed.BannerViewState
import unnamed.BasicTextDialog
import unnamed.CircularLoaderStyle
import unnamed.ContextualAction
import unnamed.Text
import unnamed.TractorTheme
import unnamed.LocalAlertHost
import unnamed.R
import unnamed.rememberAlertHost

/**
 * Because this is a data class, two instances with the same contactPhoneNumberAsId compare equal;
 * the string is also the key passed to refreshContact.
 */
data class ContactDetailsScreen(
    private val contactPhoneNumberAsId: String,
) : UniqueScreen() {

    /**
     * Draws everything from the given states and forwards each user action to one of the two view
     * models; the only state it holds itself is whether the delete dialog is open.
     */
    @Composable
    @Suppress("LongMethod")
    private fun UI(
        bannerViewState: BannerViewState?,
        bannerViewModel: BannerViewModel,
        viewState: ContactDetailsViewState,
        viewModel: ContactDetailsViewModel,
    ) {
        // currentOrThrow throws if no root navigator is provided above this composable.
        val navigator = LocalRootNavigator.currentOrThrow
        AlertHost {
            // rememberSaveable keeps the dialog open across configuration changes and saved-state
            // restoration, not just across recompositions.
            var showDestructiveDialog by rememberSaveable { mutableStateOf(false) }
            Column {
                BannerSection(
                    bannerViewState = bannerViewState,
                    wrapUpAction = bannerViewModel::exitWrapUpTime,
                    availabilityAction = bannerViewModel::toggleAvailability
                )
                // Only this inner column scrolls, so BannerSection stays fixed above the contact
                // content.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                    // The edit button and the menu items both go to the view model; back either
                    // pops this screen or, when nothing is below it on the root stack, leaves the
                    // decision to onBackPressed.
                    NavigationSection(
                        editButtonState = viewState.editButtonState,
                        onEditPressed = { viewModel.onEditGarrotiaContact() },
                        onItemClicked = { viewModel.onEditContactButtonClicked(it) },
                        onBackPressed = {
                            if (navigator.canPop) {
                                navigator.pop()
                            } else {
                                viewModel.onBackPressed()
                            }
                        },
                    )
                    // On error the contact data is left out completely and the Box below shows the
                    // empty state instead.
                    if (!viewState.isError) {
                        ContactSection(
                            viewState = viewState,
                            onCallPhoneNumberClicked = viewModel::onCallPhoneNumberClicked,
                            openConversation = viewModel::openConversation,
                            onSourceClicked = viewModel::onSourceClicked,
                            clickOnEmail = viewModel::clickOnEmail,
                            onDeleteClicked = { showDestructiveDialog = true },
                            onContextualActionClicked = viewModel::onContextualActionClicked,
                            onConversationNotSupported = viewModel::displayOpenConversationNotSupported
                        )
                    }
                }
            }
            // This full-size centred Box comes after the Column inside AlertHost, so the empty
            // state or loader is centred on the whole screen area.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // The order of these branches matters: if isError and isLoaderVisible are both
                // true, only the empty state is shown. If neither is true, the Box draws nothing.
                when {
                    viewState.isError -> {
                        EmptySection(
                            modifier = Modifier
                                .padding(GarrotiaTheme.dimensions.spacing.contentPadding)
                                .testTag("emptyState"),
                            title = stringResource(R.string.contact_details_empty_title),
                            description = stringResource(R.string.contact_details_empty_message),
                            illustration = R.drawable.ic_empty_state,
                        )
                    }

                    viewState.isLoaderVisible -> {
                        Loader(style = CircularLoaderStyle(color = TractorTheme.colors.icon.primary))
                    }
                }
            }
            // Confirming closes the dialog first and then asks the view model to delete the
            // contact; Cancel only closes it. The dialog has a title and no body text.
            if (showDestructiveDialog) {
                BasicTextDialog(
                    dialogTitle = { Text(stringResource(R.string.delete_contact_title)) },
                    dialogText = {},
                    dialogActions = destructive(
                        secondarySlot = text(stringResource(R.string.cancel)),
                        destructiveSlot = text(stringResource(R.string.delete)),
                        onSecondaryClick = { showDestructiveDialog = false },
                        onPrimaryClick = {
                            showDestructiveDialog = false
                            viewModel.onDeleteContactClicked()
                        },
                    ),
                )
            }
        }
    }

    /**
     * Each list or text field is shown only when it is non-null and non-empty; for example, emails
     * = null and emails = emptyList() both leave out the email subsection.
     */
    @Composable
    @SuppressWarnings("LongParameterList")
    fun ContactSection(
        viewState: ContactDetailsViewState,
        onCallPhoneNumberClicked: (phoneNumber: String) -> Unit,
        openConversation: (phoneNumber: String) -> Unit,
        onSourceClicked: (icon: String, name: String) -> Unit,
        clickOnEmail: (title: String, email: String) -> Unit,
        onDeleteClicked: () -> Unit,
        onContextualActionClicked: (ContextualAction) -> Unit,
        onConversationNotSupported: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = GarrotiaTheme.dimensions.spacing.contentPadding,
                    vertical = GarrotiaTheme.dimensions.spacing.itemSpacing,
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(GarrotiaTheme.dimensions.spacing.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PeopleHeaderSection(
                avatarImg = viewState.avatar,
                initials = viewState.initials,
                name = viewState.name,
                description = viewState.company,
                via = viewState.via,
            )
            // The phone number callbacks go straight to PhoneNumbersSubSection, which decides
            // which one a tap or a contextual action triggers.
            viewState.lines
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    PhoneNumbersSubSection(
                        phoneNumbers = it,
                        onCallPhoneNumberClicked = onCallPhoneNumberClicked,
                        openConversation = openConversation,
                        onContextualActionClicked = onContextualActionClicked,
                        onConversationNotSupported = onConversationNotSupported,
                    )
                }
            viewState.sources
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    SourcesSubSection(
                        sources = it,
                        onSourceClicked = onSourceClicked
                    )
                }
            viewState.emails
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // The title's plural form comes from the list size, so one address picks the
                    // singular form of R.plurals.emails and three pick the plural form.
                    EmailsSubSection(
                        emailsTitle = pluralStringResource(R.plurals.emails, it.size),
                        emails = it,
                        clickOnEmail = clickOnEmail,
                    )
                }
            viewState.note
                ?.takeIf { it.isNotEmpty() }
                ?.let { NoteSubSection(note = it) }
            // The delete entry depends only on this flag, not on whether any other subsection was
            // shown.
            if (viewState.isDeleteButtonVisible) {
                DeleteSubSection(onDeleteClicked = onDeleteClicked)
            }
        }
    }

    /**
     * Sets up the screen's side effects in a fixed order: contact refresh, resume hook, feedback
     * alerts, banner fetch and route handling. It then renders UI from the collected states.
     */
    @SuppressWarnings("LongMethod")
    @Composable
    override fun Content() {
        val viewModel = getViewModel<ContactDetailsViewModel>()
        val context = LocalContext.current
        val alertHost = rememberAlertHost(LocalAlertHost)

        // The Unit key runs this once each time the screen enters composition, not on
        // recomposition or on resume.
        LaunchedEffect(Unit) {
            viewModel.refreshContact(contactPhoneNumberAsId)
        }
        // Also fires when the screen first appears in an already resumed lifecycle, so
        // onViewResumed runs right after refreshContact is started, and again on every later resume.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            viewModel.onViewResumed()
        }

        // Keyed on alertHost, so the collection restarts only when a new host is remembered. The
        // strings are resolved through the Context when each alert is built, from the feedback's
        // resource id.
        LaunchedEffect(alertHost) {
            viewModel.feedback.collect { feedback ->
                alertHost.show {
                    // feedbackAlertType maps the feedback's themeState to the alert style.
                    val type = feedbackAlertType(feedback.themeState)
                    val title = context.getString(feedback.messageResId)
                    val okButton = context.getString(R.string.ok)
                    FeedbackAlert(
                        style = type,
                        title = title,
                        actionText = okButton,
                    )
                }
            }
        }

        val bannerViewModel = getViewModel<BannerViewModel>()
        // Keyed on the view model instance, so the banner status is fetched once per
        // BannerViewModel, not on every recomposition.
        LaunchedEffect(bannerViewModel) {
            bannerViewModel.fetchActionBannerStatusOnViewCreated()
        }

        val navigator = LocalRootNavigator.currentOrThrow
        // Each route the view model emits is handled here. Bottom-sheet routes open in this host's
        // sheet navigator, and all other routes are pushed as full screens on the root navigator.
        NavigableModalBottomSheetHost { sheetNavigator ->
            viewModel.routes.consumeAsState(Unit) { route ->
                if (route is Routes.BottomSheet) {
                    // The registry lookup is remembered per route. A route registered to anything
                    // other than a SheetScreen ends the app with an IllegalStateException instead
                    // of showing the wrong screen type.
                    val bottomSheet = remember(route) {
                        ScreenRegistry.get(route) as? SheetScreen
                            ?: error("ScreenProvider[$route] do not point to a SheetScreen")
                    }
                    sheetNavigator.show(bottomSheet)
                } else {
                    // rememberScreen resolves the route through ScreenRegistry in the same way,
                    // but it is pushed as a normal screen.
                    navigator.push(rememberScreen(route))
                }
            }
        }

        // The banner state is collected with plain collectAsState, so it keeps collecting while
        // stopped. The contact state uses the lifecycle-aware collector, which by default pauses
        // collection when the lifecycle drops below STARTED.
        val bannerViewState by bannerViewModel.bannerStateFlow.collectAsState()
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        UI(
            bannerViewState = bannerViewState,
            bannerViewModel = bannerViewModel,
            viewState = viewState,
            viewModel = viewModel,
        )
    }
}
