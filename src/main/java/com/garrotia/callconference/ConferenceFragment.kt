/*
 * Shows the conference's participants in a list and reports view model messages as error feedback.
 * Once the view exists, it builds an adapter whose hold and hang-up clicks go to the view model,
 * subscribes to the participant and message streams, and only then tells the view model the view
 * is ready.
 */
package com.garrotia.callconference

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observeInFragment
import dagger.hilt.android.AndroidEntryPoint
import java.time.Clock
import javax.inject.Inject
import unnamed.BaseBindingFragment
import unnamed.ConferenceFragmentBinding
import unnamed.R
import unnamed.addDividerDecoration
import androidx.lifecycle.lifecycleScope
import unnamed.showErrorFeedbackMessage

@AndroidEntryPoint
class ConferenceFragment : BaseBindingFragment<ConferenceFragmentBinding>(ConferenceFragmentBinding::inflate) {

    @Inject
    lateinit var clock: Clock

    private lateinit var adapter: ParticipantAdapter

    private val viewModel: ConferenceViewModel by viewModels()

    override fun onDestroyView() {
        // Detaches the adapter and layout manager before the base class tears down the view, so
        // the list drops its references to them.
        binding.participantList.adapter = null
        binding.participantList.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before initObservers, because the participant observer calls into this
        // lateinit adapter.
        adapter = ParticipantAdapter(
            clock = clock,
            lifecycleScope = lifecycleScope,
            onHoldClickCallback = { viewModel.onHoldClicked(it) },
            onHangupClickCallback = { viewModel.onHangUpClicked(it) }
        )

        binding.participantList.adapter = adapter
        binding.participantList.addDividerDecoration(R.drawable.participant_list_divider)

        initObservers()

        // Runs last, so the adapter and observers are in place before the view model is notified.
        viewModel.onViewReady()
    }

    private fun initObservers() {
        observeInFragment(viewModel.participants) { participantList ->
            adapter.addAll(participantList)
        }

        observeInFragment(viewModel.messageEvent) { stringRes ->
            showErrorFeedbackMessage {
                setMessageRes(stringRes)
            }
        }
    }

    companion object {
        fun create(): ConferenceFragment {
            return ConferenceFragment()
        }
    }
}
