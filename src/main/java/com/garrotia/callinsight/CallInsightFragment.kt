/*
 * Shows the view model's list of integrations in a list inside a persistent bottom sheet, and
 * passes item clicks and sheet expand or collapse back to the view model. On view creation the
 * observers are attached first, then the view model is notified, then the sheet listener is set.
 * Each list emission makes sure an adapter is attached before the list is submitted, and two event
 * streams each show an error message, one for linking and one for removing an integration.
 */
package com.garrotia.callinsight

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.callinsight.databinding.FragmentCallInsightBinding
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.modal.PersistentBottomSheetModal
import javax.inject.Inject
import unnamed.BaseBindingFragment
import unnamed.MaskTransformation
import unnamed.ModalStateListener
import unnamed.addDividerDecoration
import unnamed.showErrorFeedbackMessage

class CallInsightFragment :
    BaseBindingFragment<FragmentCallInsightBinding>(FragmentCallInsightBinding::inflate) {

    @Inject
    lateinit var maskTransformation: MaskTransformation

    private val viewModel by viewModels<CallInsightViewModel>()
    private lateinit var adapter: CallInsightAdapter

    private fun initObserver() {
        observeInFragment(viewModel.integrationsLiveData) { integrations ->
            generateAdapter()
            adapter.submitList(integrations)
        }
        observeInFragment(viewModel.showEvents) { activity?.showErrorFeedbackMessage { setMessageRes(R.string.call_insight_widget_feedback_error_link_integration) } }
        observeInFragment(viewModel.hideEvents) { activity?.showErrorFeedbackMessage { setMessageRes(R.string.call_insight_widget_feedback_error_remove_integration) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching observers before notifying the view model means anything it emits in response
        // already has an observer.
        initObserver()
        viewModel.onViewCreated()

        // The cast assumes the list's grandparent view is the bottom sheet; any other parent
        // throws a ClassCastException here.
        val persistentBottomSheetModal = binding.fragmentCallInsight.parent.parent as PersistentBottomSheetModal
        persistentBottomSheetModal.listener = object : ModalStateListener {
            override fun onExpanded() {
                viewModel.onInsightCardExpanded()
            }

            // Only full expansion and collapse reach the view model; the half-expanded state is
            // ignored.
            override fun onHalfExpanded() = Unit

            override fun onCollapsed() {
                viewModel.onInsightCardCollapsed()
            }
        }
    }

    private fun generateAdapter() {
        // The adapter and divider are set up once per view, on the first emission; later emissions only
        // submit a new list, so the divider is never added twice.
        if (!::adapter.isInitialized || binding.fragmentCallInsight.adapter == null) {
            adapter = CallInsightAdapter(
                maskTransformation,
                viewModel::onIntegrationClicked,
                viewModel::onExternalLinkClicked,
            )
            with(binding.fragmentCallInsight) {
                // The qualifier is needed because inside this block a bare adapter refers to the
                // list view's own property.
                adapter = this@CallInsightFragment.adapter
                addDividerDecoration(drawable = R.drawable.item_divider)
            }
        }
    }

    companion object {
        fun newInstance() = CallInsightFragment()
    }
}
