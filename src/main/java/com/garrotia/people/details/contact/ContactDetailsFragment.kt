/*
 * Shows one contact's details and forwards the user's taps on them to a fragment-scoped
 * ContactDetailsViewModel, while a BannerViewModel drives the banner and the status bar colour.
 * onViewCreated reads the contact id from the host activity's intent, asks the view model to load
 * it and then observes its streams. Each contactDetails emission rebuilds the whole screen through
 * displayContactDetails and its populate helpers. Error, success and message streams become
 * feedback messages. The toolbar is installed as the activity's support action bar in
 * onViewCreated and removed again in onDestroyView.
 */
package com.garrotia.people.details.contact

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.banner.BannerViewModel
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.dropdown.bindDropdown
import com.garrotia.design.dropdown.setDropdownItems
import com.garrotia.design.extensions.danger
import com.garrotia.design.extensions.dialogButton
import com.garrotia.design.extensions.show
import com.garrotia.design.item.simple.ItemDefault
import javax.inject.Inject
import unnamed.BannerState
import unnamed.BindingFragment
import unnamed.Colors
import unnamed.ContactDetails
import unnamed.Dimens
import unnamed.EmailLine
import unnamed.FragmentContactDetailsBinding
import unnamed.Icons
import unnamed.Plurals
import unnamed.PhoneLine
import unnamed.PhoneNumberPayload
import unnamed.R
import unnamed.ScreenTracker
import com.garrotia.people.details.contact.component.SourceItem
import unnamed.VoiceLogger
import unnamed.showErrorFeedbackMessage
import unnamed.showInfoFeedbackMessage
import com.garrotia.design.compose.extended.tag.input.simple
import unnamed.description
import unnamed.getString
import unnamed.isActive
import unnamed.title

class ContactDetailsFragment : BindingFragment<FragmentContactDetailsBinding>(
    FragmentContactDetailsBinding::inflate
), ScreenTracker {

    /**
     * Both view models come from viewModels(), so they are created lazily on first use and scoped
     * to this fragment.
     */
    private val contactDetailsViewModel: ContactDetailsViewModel by viewModels()
    private val bannerViewModel: BannerViewModel by viewModels()

    /**
     * Used only to report a missing contact id in onViewCreated.
     */
    @Inject
    lateinit var logger: VoiceLogger

    private fun onEditClicked() = contactDetailsViewModel.onEditClicked()

    private fun onDeleteClicked() = createDeleteContactPopup()

    /**
     * Only reached when the line's isCallable is non-null, because the secondary icon listener is
     * attached only then. True places a call through the view model, and false shows an info
     * message instead.
     */
    private fun onPhoneSecondaryIconClicked(isCallable: Boolean, line: PhoneLine) =
        if (isCallable) {
            contactDetailsViewModel.onPhoneCallClicked(line.number)
        } else {
            showInfoFeedbackMessage { messageText(getString(R.string.phone_not_callable)) }
        }

    private fun onSourceClicked(source: SourceItem) =
        contactDetailsViewModel.onSourceSelected(source.id, source.name)

    /**
     * An active banner tints the status bar with the state's own colour resource, and any other
     * state restores the default status bar colour.
     */
    private fun updateStatusBarColor(state: BannerState) {
        activity?.window?.statusBarColor = if (state.isActive) {
            ContextCompat.getColor(requireContext(), state.activeColorRes)
        } else {
            ContextCompat.getColor(requireContext(), Colors.statusBarDefault)
        }
    }

    private fun onEmailClicked(email: EmailLine, emailTitle: String) =
        contactDetailsViewModel.onEmailClicked(email.address, emailTitle)

    private fun onPhoneClicked(line: PhoneLine) =
        contactDetailsViewModel.onPhoneNumberClicked(line.number)

    private fun createDeleteContactPopup() {
        // Disabling the button while the dialog is up stops repeated taps from stacking several
        // delete dialogs. The dismiss listener below turns it back on, whether the user confirmed
        // or cancelled.
        binding.deleteButton.isEnabled = false
        requireContext().danger(
            title = getString(R.string.delete_contact_title),
            confirmButton = dialogButton(
                text = getString(R.string.delete_contact_message),
                onClick = contactDetailsViewModel::onDeleteContactClicked
            ),
            cancelButton = dialogButton(text = getString(R.string.cancel_button))
        ) {
            setOnDismissListener {
                binding.deleteButton.isEnabled = true
            }
        }
    }

    /**
     * Called on every contactDetails emission, so each section clears its container and is rebuilt
     * from the new data.
     */
    private fun displayContactDetails(contactDetails: ContactDetails) = with(binding) {
        contactDetails.run {
            contactHeader.bind(name = name, initialsId = initialsId)
            contactHeader.setStatus(status)
            // The company is passed to the header only when present.
            company?.let {
                contactHeader.setCompany(it)
            }
            // The via label is made visible only when a value exists.
            via?.let {
                peopleVia.isVisible = true
                peopleVia.text = via
            }
            populatePhoneNumberSection(phoneNumbers)
            populateSourcesSection(sources)
            populateEmailSection(emails)
            if (notes == null) {
                notesCard.isVisible = false
            } else {
                notesCard.isVisible = true
                notesText.text = notes
            }

            // Editing is offered only when at least one edit source exists. With a single source a
            // tap edits directly, and with several a dropdown lists them and hands the chosen item
            // to onEditContactButtonClicked.
            editButton.isVisible = editState.sources.isNotEmpty()
            if (editState.sources.isNotEmpty()) {
                if (editState.isSingleSource) {
                    editButton.setOnClickListener { onEditClicked() }
                } else {
                    editButton.bindDropdown(
                        items = editState.sources,
                        iconRes = Icons.more,
                        clearDropdownOnEnd = true,
                        onClickItemListener = contactDetailsViewModel::onEditContactButtonClicked
                    )
                }
            }

            // The delete card and its click handler depend only on canDelete.
            if (canDelete) {
                deleteCard.isVisible = true
                deleteButton.setOnClickListener { onDeleteClicked() }
            } else {
                deleteCard.isVisible = false
            }

            // The empty-state view's visibility follows the flag computed in ContactDetails, not
            // the sections above.
            emptyState.root.isVisible = isEmptyStateVisible
        }
    }

@Suppress("LongMethod")
    private fun populateSourcesSection(sources: List<SourceItem>?) = with(binding) {
        // Clearing first keeps rows from being duplicated when the details are emitted again.
        sourcesWrapper.removeAllViews()
        // A null list hides the card. Otherwise each source becomes one clickable row that
        // forwards its id and name to the view model.
        if (sources != null) {
            sourcesCard.isVisible = true

            sources.forEach { source ->
                sourcesWrapper.addView(
                    ItemDefault(requireContext()).apply {
                        title = getString(R.string.source_subtitle, source.name)
                        description = source.description
                        icon = Dimens.sourceIcon
                        setOnClickListener {
                            onSourceClicked(source)
                        }
                    }
                )
            }
        } else {
            sourcesCard.isVisible = false
        }
    }

    @Suppress("LongMethod")
    private fun populateEmailSection(emails: List<EmailLine>?) = with(binding) {
        // The card title is a quantity string chosen from the count, with a null list counted as
        // 0. For example, 1 address picks the singular form and 3 pick the plural.
        emailCard.title =
            resources.getQuantityText(Plurals.emails, emails?.size ?: 0).toString()
        emailWrapper.removeAllViews()

        // The card is hidden for both a null list and an empty list.
        emailCard.isVisible = emails != null && emails.isNotEmpty()
        // Resolved once outside the loop and passed to every row's click handler.
        val emailTitle = getString(R.string.email_title)
        emails?.forEach { line ->
            emailWrapper.addView(
                ItemDefault(requireContext()).apply {
                    title = line.address
                    setLeftIcon(iconRes = Dimens.emailIcon)
                    setOnClickListener {
                        onEmailClicked(line, emailTitle)
                    }
                }
            )
        }
    }

    @Suppress("LongMethod")
    private fun populatePhoneNumberSection(lines: List<PhoneLine>?) = with(binding) {
        // Same quantity-string rule as the email card: the count is lines.size, or 0 when the list
        // is null.
        phoneNumberCard.title =
            resources.getQuantityText(Plurals.phoneNumbers, lines?.size ?: 0).toString()
        phoneNumberWrapper.removeAllViews()

        phoneNumberCard.isVisible = lines != null && lines.isNotEmpty()
        lines?.forEach { line ->
            phoneNumberWrapper.addView(
                ItemDefault(requireContext()).apply {
                    title = line.number
                    subtitle = getString(line.typeRes)
                    icon = Dimens.phoneIcon
                    setOnPrimaryRightIconClickListener { onPhoneClicked(line) }
                    setLeftIcon(iconRes = line.iconRes)

                    // isCallable has three states. Null adds no secondary icon and no listener,
                    // true shows the call icon, and false shows the message icon.
                    val isCallable = line.isCallable
                    if (isCallable != null) {
                        setRightIcon(if (isCallable) Dimens.callIcon else Dimens.messageIcon)
                        setOnSecondaryRightIconClickListener {
                            onPhoneSecondaryIconClicked(
                                isCallable,
                                line
                            )
                        }
                    }
                    // Each row gets a one-entry menu built from the line's dropdown item. The cast
                    // expects every payload to be a PhoneNumberPayload, and only its option is
                    // passed on to the view model.
                    setDropdownItems(
                        dropdownItems = listOf(line.dropdownItem),
                        onDropdownOptionClicked = { payload ->
                            contactDetailsViewModel.onPhoneNumberMenuSelected(
                                (payload as PhoneNumberPayload).option
                            )
                        }
                    )
                    show()
                }
            )
        }
    }

    /**
     * Removes the toolbar installed in onViewCreated, so the activity no longer holds a toolbar
     * from this destroyed view.
     */
    override fun onDestroyView() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Notifies the view model on every resume, not only on first display.
        contactDetailsViewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bannerViewModel.start()
        val appActivity = requireActivity() as AppCompatActivity

        appActivity.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(Dimens.backIcon)
        appActivity.supportActionBar?.w(false)

        // The intent extra holds the contact's phone number, and it is used as the contact id.
        val contactId = activity?.intent?.getStringExtra("EXTRA_CONTACT_PHONE_NUMBER_AS_ID")

        // Without an id the method logs and returns before loading or observing anything, so the
        // screen is left without contact data.
        if (contactId == null) {
            logger.error(message = "Contact id not received")
            return
        }

        contactDetailsViewModel.loadContact(contactId)

        observe(contactDetailsViewModel.contactDetails) {
            displayContactDetails(it)
        }
        // loadError, editError and deleteSuccess act only on a true value. sourceError and
        // phoneError below show their message on any emission.
        observe(contactDetailsViewModel.loadError) {
            if (it) {
                activity?.showErrorFeedbackMessage { message(R.string.load_error) }
            }
        }
        observe(contactDetailsViewModel.editError) {
            if (it) {
                activity?.showErrorFeedbackMessage { message(R.string.edit_error) }
            }
        }
        observe(contactDetailsViewModel.messageResEvent) {
            // The message resource comes from the event itself and is shown through the fragment
            // rather than the activity.
            showErrorFeedbackMessage { message(it) }
        }
        observe(contactDetailsViewModel.deleteSuccess) {
            if (it) {
                activity?.showInfoFeedbackMessage { message(R.string.delete_success) }
            }
        }
        observe(contactDetailsViewModel.sourceError) {
            activity?.showErrorFeedbackMessage { message(R.string.source_error) }
        }
        observe(contactDetailsViewModel.phoneError) {
            activity?.showErrorFeedbackMessage { message(R.string.phone_error) }
        }
        // Each banner state re-renders the banner with its exit-wrap-up and availability
        // callbacks, then updates the status bar colour to match.
        observe(bannerViewModel.bannerState) {
            binding.banner.render(
                it,
                bannerViewModel::exitWrapUpTime,
                bannerViewModel::toggleAvailability
            )
            updateStatusBarColor(it)
        }

        observe(bannerViewModel.bannerActions) {
            // A banner action is rendered only when a current banner state exists, and actions
            // that arrive before any state are dropped.
            bannerViewModel.bannerState.value?.let { state ->
                binding.banner.renderPayload(it, state, R.string.default_title)
            }
        }
    }
}
