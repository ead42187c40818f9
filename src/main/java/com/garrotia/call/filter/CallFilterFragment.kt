/*
 * Shows a call filter screen whose rows each get a title and a tap handler that calls into
 * CallFilterViewModel. The view model's observable state comes back through observers that set row
 * captions, count badges and whether the button group is visible. A date-range dialog is built
 * each time the date row is tapped and opens on the current range. Its save and cancel taps go to
 * the view model, and both listeners are detached in onDestroy.
 */
package com.garrotia.call.filter

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.garrotia.core.android.extensions.observeInFragment
import com.garrotia.design.item.filter.FilterItem
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import unnamed.BaseBindingFragment
import unnamed.FragmentCallFilterBinding
import unnamed.LayoutRes
import androidx.core.util.Pair as LongPair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener as PositiveButtonClickListener
import unnamed.ResourceIds2

class CallFilterFragment : BaseBindingFragment<FragmentCallFilterBinding>(FragmentCallFilterBinding::inflate) {
    private val viewModel by viewModels<CallFilterViewModel>()
    /**
     * Holds only the most recently built picker; it is null until the date row is first tapped,
     * and null again after onDestroy.
     */
    private var dateRangePicker: MaterialDatePicker<LongPair<Long, Long>>? = null

    // Kept as fields so the same instances can be removed from the picker later.
    private val dateRangeListener =
        PositiveButtonClickListener<LongPair<Long, Long>> { pm -> viewModel.onSaveDateRange(pm.first, pm.second) }
    /**
     * Cancelling the dialog clears the stored range in the view model instead of leaving the
     * previous range in place.
     */
    private val datePickerDismissListener =
        View.OnClickListener {
            viewModel.onResetDateRange()
        }

    override fun onDestroy() {
        // Remove the listeners before dropping the picker.
        dateRangePicker?.removeOnPositiveButtonClickListener(dateRangeListener)
        dateRangePicker?.removeOnNegativeButtonClickListener(datePickerDismissListener)
        // Dropping the reference lets the picker be collected along with the fragment.
        dateRangePicker = null
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()

        binding.callTypesFilter.setTitle(getString(ResourceIds2.callTypesTitle))
        binding.callTypesFilter.setOnClickListener { viewModel.onCloseClicked() }

        binding.dateRangeFilter.setTitle(getString(ResourceIds2.dateRangeTitle))
        binding.dateRangeFilter.setOnClickListener { showDatePicker() }

        binding.teammatesFilter.setTitle(getString(ResourceIds2.teammatesTitle))
        binding.teammatesFilter.setOnClickListener { viewModel.onTagsClicked() }

        binding.numbersFilter.setTitle(getString(ResourceIds2.numbersTitle))
        binding.numbersFilter.setOnClickListener { viewModel.onLineFilterClicked() }

        binding.tagsFilter.setTitle(getString(ResourceIds2.tagsTitle))
        binding.tagsFilter.setOnClickListener { viewModel.onContactsClicked() }

        binding.clearButton.setOnClickListener { viewModel.onClearAllFiltersClicked() }

        binding.applyButton.setOnClickListener { viewModel.onApplyFiltersClicked() }

        // Observers are registered only after every row has its title and click handler.
        initObservers()
    }

    private fun initObservers() {
        observeInFragment(viewModel.dateRangeText) { dateRangeText ->
            val dateRangeFilter = requireBinding().dateRangeFilter
            // With null or blank text, such as "", the caption is hidden and only the chevron
            // stays. Any other text becomes the caption.
            if (dateRangeText.isNullOrBlank()) {
                dateRangeFilter.hideCaption()
                dateRangeFilter.showChevronOnly()
            } else {
                dateRangeFilter.setCaption(dateRangeText)
                dateRangeFilter.showChevron()
            }
        }
        observeInFragment(viewModel.callTypesCount) { callTypesCount ->
            setFilterCount(requireBinding().callTypesFilter, callTypesCount)
        }
        observeInFragment(viewModel.tagsCount) { tagsCount ->
            setFilterCount(requireBinding().tagsFilter, tagsCount)
        }
        observeInFragment(viewModel.contactsCount) { contactsCount ->
            setFilterCount(requireBinding().teammatesFilter, contactsCount)
        }
        observeInFragment(viewModel.linesCount) { linesCount ->
            setFilterCount(requireBinding().numbersFilter, linesCount)
        }
        // When no filters are applied, the whole button group is hidden.
        observeInFragment(viewModel.filtersApplied) { filtersApplied ->
            requireBinding().filterButtonsGroup.isVisible = filtersApplied
        }
    }

    private fun setFilterCount(
        filter: FilterItem,
        count: Int?,
    ) {
        // Null, zero and negative counts all hide the badge; a count of 3 shows the text "3".
        if (count != null && count > 0) {
            filter.setBadge(count.toString())
        } else {
            filter.hideBadge()
        }
    }

    private fun showDatePicker() {
        // The selection comes from viewModel.dateRange, converted to an androidx Pair. When there
        // is no range, null is passed and the dialog opens with nothing selected.
        // DateValidatorPointBackward.now() allows only dates up to the current moment.
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        // Only dates accepted by the validator can be picked.
        val picker =
            builder
                .setCalendarConstraints(
                    CalendarConstraints
                        .Builder()
                        .setValidator(DateValidatorPointBackward.now())
                        .build(),
                ).setSelection(viewModel.dateRange.value?.let { LongPair(it.first, it.second) })
                .setTheme(LayoutRes.datePicker)
                .build()
        // The picker is stored before the listeners are added, so onDestroy can reach this
        // instance and remove them.
        dateRangePicker = picker
        dateRangePicker?.addOnPositiveButtonClickListener(dateRangeListener)
        dateRangePicker?.addOnNegativeButtonClickListener(datePickerDismissListener)
        // The dialog is shown on childFragmentManager, so it is tied to this fragment rather than
        // to the activity.
        dateRangePicker?.show(childFragmentManager, "DATE_PICKER")
    }

    companion object
}
