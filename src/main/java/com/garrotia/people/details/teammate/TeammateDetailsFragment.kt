/*
 * Shows a teammate's details screen. On view creation it starts the banner model, installs the
 * toolbar as the activity's action bar, registers observers, then asks the teammate model to load
 * from the hosting activity's intent extras. Each details emission rebuilds the card, internal
 * call, email and extension rows, error emissions show a generic feedback message, and banner
 * state emissions rebind the banner and recolor the status bar.
 */
package com.garrotia.people.details.teammate

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.banner.BannerViewModel
import com.garrotia.core.android.extensions.observe
import com.garrotia.design.item.simple.ItemDefault
import com.garrotia.people.details.databinding.FragmentTeammateDetailsBinding
import unnamed.BannerState
import unnamed.BaseBindingFragment
import unnamed.Colors
import unnamed.Dimens
import unnamed.ErrorMessage
import unnamed.TeammateDetails
import unnamed.TeammateDetailsView
import unnamed.TeammateEmail
import unnamed.showErrorFeedbackMessage
import com.garrotia.design.compose.extended.tag.input.simple
import unnamed.avatar
import unnamed.getString
import unnamed.isActive

class TeammateDetailsFragment : BaseBindingFragment<FragmentTeammateDetailsBinding>(FragmentTeammateDetailsBinding::inflate), TeammateDetailsView {

    private val teammateViewModel: TeammateDetailsViewModel by viewModels()
    private val bannerViewModel: BannerViewModel by viewModels()

    override fun onDestroyView() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerViewModel.start()
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            binding.toolbar.setNavigationIcon(Dimens.NAVIGATION_ICON)
            supportActionBar?.w(false)
        }
        setupObservers()

        teammateViewModel.load(activity?.intent?.extras)
    }

    private fun setupObservers() {
        observe(teammateViewModel.details) { details ->
            details.renderDetails()
            // The listener is replaced on every details emission, so a click always passes the id
            // of the most recently rendered teammate.
            binding.internalCallItem.setOnClickListener { teammateViewModel.onInternalCallClick(details.id) }
        }
        observe(teammateViewModel.error) {
            activity?.showErrorFeedbackMessage {
                message = ErrorMessage.GENERIC
            }
        }
        observe(bannerViewModel.state) {
            binding.banner.bind(
                it,
                bannerViewModel::exitWrapUpTime,
                bannerViewModel::toggleAvailability,
            )
            it.applyStatusBarColor()
        }
        observe(bannerViewModel.messages) { messages ->
            bannerViewModel.state.value?.let {
                binding.banner.showMessage(messages, it, ErrorMessage.STATUS)
            }
        }
    }

    private fun BannerState.applyStatusBarColor() {
        // An active state tints the bar with its own color resource; any other state falls back to
        // the default status bar color.
        activity?.window?.statusBarColor = if (isActive) ContextCompat.getColor(requireContext(), colorRes)
        else ContextCompat.getColor(requireContext(), Colors.STATUS_BAR_DEFAULT)
    }

    private fun TeammateDetails.renderDetails() {
        binding.teammateCard.setNames(name, status)
        binding.teammateCard.setAvatar(avatar)

        // Subtitle and badge are assigned only when non-null, so a null value leaves whatever a
        // previous render set.
        subtitle?.let { binding.teammateCard.subtitle = it }

        badge?.let { binding.teammateCard.badge = it.toInt() }

        binding.internalCallCard.isVisible = isInternalCall
        // The title is set even when the card is hidden.
        binding.internalCallItem.setTitle(internalCallNumber)

        renderEmails(emails, emailsTitle)

        // Visibility follows whether an extension number exists; the assignment inside let sets
        // the same value.
        binding.extensionCallCard.isVisible = extensionNumber != null
        extensionNumber?.let {
            binding.extensionCallCard.isVisible = true
            binding.extensionItem.setTitle(it)
        }
    }

    private fun renderEmails(emails: List<TeammateEmail>?, emailsTitle: String?) {
        // Clearing first makes each render replace the email rows rather than append duplicates,
        // and leaves the container empty when the list is null or empty.
        binding.emailContainer.removeAllViews()
        if (emails.isNullOrEmpty()) {
            binding.emailCard.isVisible = false
        } else {
            binding.emailCard.isVisible = true
            binding.emailCard.setTitle(emailsTitle)
            emails.forEach { email ->
                val item = ItemDefault(requireContext()).apply {
                    setTitle(email.address)
                    setIcon(Dimens.ICON)
                }
                binding.emailContainer.addView(item)
                // Each row's listener captures its own address and passes a localized copied
                // message for the model to use.
                item.setOnClickListener {
                    teammateViewModel.onEmailClick(email.address, copiedToClipboard = getString(ErrorMessage.COPIED))
                }
            }
        }
    }
}
