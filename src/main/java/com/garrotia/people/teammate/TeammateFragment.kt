/*
 * A fragment that shows a teammate list from TeammateViewModel and forwards call and contact taps
 * back to that view model. In onViewCreated it subscribes to the list, error events, empty state
 * and error messages. It then builds the adapter and attaches it. Only after that does it hand the
 * fragment arguments to the view model. onDestroyView detaches the adapter and layout manager
 * before the view goes away.
 */
package com.garrotia.people.teammate

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrotia.core.android.extensions.observe
import com.garrotia.people.common.adapter.PeopleAdapter
import unnamed.BaseBindingFragment
import unnamed.Dimens
import unnamed.FragmentTeammateBinding
import unnamed.People
import unnamed.ScrollableView
import unnamed.addSpacing
import unnamed.showErrorFeedbackMessage

class TeammateFragment :
    BaseBindingFragment<FragmentTeammateBinding>(FragmentTeammateBinding::inflate),
    ScrollableView {

    private lateinit var adapter: PeopleAdapter

    val viewModel: TeammateViewModel by viewModels()

    private fun onCallButtonClicked(people: People) {
        viewModel.onCallButtonClicked(people)
    }

    private fun onContactClicked(people: People) {
        viewModel.onContactClicked(people)
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView so the binding is still available here.
        binding.teammateRecyclerview.adapter = null
        binding.teammateRecyclerview.layoutManager = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.teammates) { adapter.submitList(it) }
        observe(viewModel.errorEvents()) {
            // Shown through the host activity; when the fragment is detached activity is null and
            // the event is dropped.
            activity?.showErrorFeedbackMessage { setMessage(it.message()) }
        }
        // The empty state and the list are always toggled opposite, so exactly one of them is
        // visible.
        observe(viewModel.isEmptyState()) {
            binding.teammateEmptyState.isVisible = it
            binding.teammateRecyclerview.isVisible = !it
        }
        observe(viewModel.errorMessages()) {
            showErrorFeedbackMessage { setMessage(it) }
        }
        // The adapter reports nullable People; a null item is ignored instead of reaching the view
        // model.
        adapter = PeopleAdapter(viewLifecycleOwner.lifecycleScope, { it?.let(::onCallButtonClicked) }, { it?.let(::onContactClicked) })
        binding.teammateRecyclerview.adapter = adapter
        binding.teammateRecyclerview.addSpacing(Dimens.listSpacing)
        // Called last so the observers are already registered when the view model acts on the
        // arguments, which may be null.
        viewModel.onArgumentsReceived(arguments)
    }

    override fun scrollToTop() {
        onViewBound {
            binding.teammateRecyclerview.D1(0)
        }
    }
}
