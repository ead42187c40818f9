/*
 * Hosts the warning list inside a parent bottom sheet and routes both the sheet's close button and
 * back press to the view model's dismiss action. On view creation it starts the view model's FAQ
 * wait and builds the adapter with a callback that turns the FAQ resource id into a string. It
 * then feeds each warnings emission into the adapter.
 */
package com.garrotia.callwarningdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.modal.BottomSheetModal
import unnamed.BaseBindingFragment
import unnamed.FragmentCallWarningDetailsBinding

class CallWarningDetailsFragment : BaseBindingFragment<FragmentCallWarningDetailsBinding>(
    FragmentCallWarningDetailsBinding::inflate
) {

    private lateinit var adapter: CallWarningDetailsAdapter

    private val viewModel: CallWarningDetailsViewModel by viewModels()
    private val bottomSheetModal: BottomSheetModal?
        get() = parentFragment as? BottomSheetModal

    /**
     * Detaching the adapter and layout manager before super releases them with the view, since the
     * fragment can outlive its view.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This setup is skipped entirely when the parent is not a BottomSheetModal.
        bottomSheetModal?.apply {
            setTitle(getString(R.string.call_quality_warning_title))
            setCloseButtonIcon(R.drawable.ic_close)
            showCloseButton()
            setCloseButtonClickListener { viewModel.onCtaClicked() }
            addBackPressCallback { viewModel.onCtaClicked() }
        }

        viewModel.onViewReady()

        adapter = CallWarningDetailsAdapter { viewModel.clickOnLearnMode(getString(it)) }
        binding.recyclerView.adapter = adapter

        observeInFragment(viewModel.getWarnings()) {
            adapter.updateItems(it)
        }
    }

}
