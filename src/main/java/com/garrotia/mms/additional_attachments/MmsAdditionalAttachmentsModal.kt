/*
 * Shows the extra attachments of one MMS message in a modal list. onViewCreated reads the media
 * list and the conversation and message ids from the arguments, gives the media to the view model
 * on first creation, and sets up the header. Each list the view model publishes gets a new adapter
 * whose taps go back to the view model with both ids.
 */
package com.garrotia.mms.additional_attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.garrotia.core.android.extensions.observe

import unnamed.BaseModal
import unnamed.IconResources
import unnamed.MmsMedia
import unnamed.ModalHeaderBinding
import unnamed.ModalMmsAdditionalAttachmentsBinding
import unnamed.StringResources
import unnamed.addDivider
import unnamed.pn

class MmsAdditionalAttachmentsModal : BaseModal(false, true, true) {
    private var _binding: ModalMmsAdditionalAttachmentsBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<MmsAdditionalAttachmentsViewModel>()

    override fun getHeader(): ModalHeaderBinding = binding.header

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ModalMmsAdditionalAttachmentsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val attachments = arguments?.let { pn.b(it, "EXTRA_ATTACHMENTS_LIST", MmsMedia::class.java) } ?: emptyList()
        // Missing ids become empty strings and are passed to onAttachmentClicked unchanged.
        val conversationId = arguments?.getString("EXTRA_CONVERSATION_ID") ?: ""
        val messageId = arguments?.getString("EXTRA_MESSAGE_NUMBER") ?: ""
        // The list is removed after being read, so recreated fragments do not get it from the
        // arguments again.
        arguments?.remove("EXTRA_ATTACHMENTS_LIST")

        // After recreation the view model keeps its list, so the media is submitted only once.
        if (savedInstanceState == null) viewModel.submitMedia(attachments)

        setUpHeader()
        setUpBehavior()

        val title = resources.getString(StringResources.additionalAttachmentsTitle)

        setHeaderTitle(title)

        with(binding.attachmentsList) {
            addDivider(IconResources.attachmentsDivider)
        }

        observe(viewModel.attachments) { mediaItem ->
            val adapter = MmsAdditionalAttachmentsAdapter {
                viewModel.onAttachmentClicked(it, conversationId, messageId)
            }
            binding.attachmentsList.adapter = adapter
            adapter.submitList(mediaItem)
        }
    }
}
