/*
 * Shows a searchable tag picker, with a tag input field above a list and an empty-state view that
 * replaces the list in some cases. User actions on the input, the list and the buttons go to
 * TagsFilterViewModel. The fragment redraws itself from that view model's LiveData for tags,
 * selection, errors and empty states. Observers are registered in onViewCreated before the first
 * loadTags request.
 */
package com.garrotia.call.filter.tags

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.garrotia.call.filter.databinding.FragmentFilterTagsBinding
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.input.flexbox.TagInputField
import com.garrotia.tag.EmptyStateType
import com.garrotia.tag.TagsAdapter
import unnamed.BaseBindingFragment
import unnamed.DrawableRes
import unnamed.TagsEmptyViewState as EmptyViewState
import unnamed.ResourceIds2
import unnamed.addDividerDecoration
import unnamed.showErrorFeedbackMessage

class TagsFilterFragment : BaseBindingFragment<FragmentFilterTagsBinding>(
    FragmentFilterTagsBinding::inflate
) {

    private lateinit var adapter: TagsAdapter

    private val viewModel by viewModels<TagsFilterViewModel>()

    override fun onDestroyView() {
        // Inside run, adapter and layoutManager are the list's own properties, not the fragment's
        // lateinit adapter; clearing them before super drops the list's references once its view
        // is destroyed.
        requireBinding().tagsList.run {
            adapter = null
            layoutManager = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picking a row selects that tag and empties the typed text, so the next search starts
        // from blank.
        adapter = TagsAdapter {
            viewModel.onTagSelected(it)
            requireBinding().tagInput.text = ""
        }
        requireBinding().run {
            tagsList.adapter = adapter
            tagsList.addDividerDecoration(DrawableRes.divider)
            tagInput.run {
                addAfterTextChangedListener(viewModel::onTextTyped)
                requestInputFocus()
            }
            clearButton.setOnClickListener { viewModel.clearAll() }
            doneButton.setOnClickListener { viewModel.done() }
        }
        initObservers()
        viewModel.loadTags()
    }

    private fun initObservers() {
        observeInFragment(viewModel.tags) {
            requireBinding().run {
                // Any emitted list, even an empty one, hides the empty-state view and shows the
                // list again.
                emptyState.visibility = View.GONE
                tagsList.visibility = View.VISIBLE
            }
            adapter.submitList(it)
        }
        observeInFragment(viewModel.tagEvent) {
            requireBinding().tagInput.apply {
                // The chips are rebuilt from the whole selected set on each event, and deleting a
                // chip unselects that tag in the view model.
                setTags(
                    it.selectedTags.map { tag ->
                        TagInputField.TagViewState(
                            text = tag.name,
                            color = tag.color,
                            onTagDeleted = { viewModel.onTagUnselected(tag) }
                        )
                    }
                )
                prefix = it.prefix
                hint = it.inputHint
            }
        }
        observeInFragment(viewModel.errorVisible) {
            // Only true shows the error message; false leaves the screen as it is.
            if (it) {
                activity?.showErrorFeedbackMessage { setMessageRes(ResourceIds2.errorMessage) }
            }
        }
        observeInFragment(viewModel.emptyState) {
            // Other empty-state types are ignored, so the current list or empty view stays on
            // screen.
            when (it.type) {
                EmptyStateType.SEARCH -> displaySearchEmpty(it)
                EmptyStateType.NO_MORE_TAGS -> displayNoMoreTags(it)
                else -> Unit
            }
        }
    }

    private fun displayNoMoreTags(emptyViewState: EmptyViewState) = requireBinding().run {
        tagsList.visibility = View.GONE
        emptyState.run {
            visibility = View.VISIBLE
            // Only the first part of the title is used here, as a plain string resource, and the
            // illustration is hidden.
            setTitle(getString(emptyViewState.title.first))
            setDescription(emptyViewState.description)
            hideIllustration()
        }
    }

    /**
     * Method used to display the empty view when the user searches tags. It is composed of an icon,
     * a title and the text entered by the user
     * @param emptyViewState to help displays the Empty view state
     */
    private fun displaySearchEmpty(
        emptyViewState: EmptyViewState
    ) = requireBinding().run {
        tagsList.visibility = View.GONE
        emptyState.run {
            visibility = View.VISIBLE
            // The title's first part is a format resource filled with the second part, and the
            // illustration is set only when one is given.
            setTitle(getString(emptyViewState.title.first, emptyViewState.title.second))
            setDescription(emptyViewState.description)
            emptyViewState.illustration?.let {
                setIllustration(it)
            }
        }
    }

}
