/*
 * A ConstraintLayout holding seven weekday toggles, Monday through Sunday, each with a day view
 * and a separate selector view. Construction inflates the binding and reads optional per-day
 * labels from styled attributes. Attaching to a window wires both views of each day so that a
 * click flips the day view's selected flag and then fires onValueChangedListener. selectedDays
 * reads the selection back from dayViews by index, and setupDaysAlreadySelected presets it without
 * firing the listener.
 */
package com.garrotia.design.dateandtime

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import unnamed.DatePickerBinding
import unnamed.Styleable

public class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: DatePickerBinding

    public var onValueChangedListener: () -> Unit = {}

    init {
        binding = DatePickerBinding.inflate(LayoutInflater.from(context), this)
        // Attribute reading is skipped in the layout editor, so the preview keeps the labels from
        // the inflated layout.
        if (!isInEditMode) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.datePicker, 0, 0)

            try {
                typedArray.applyDayLabel(binding.monday, Styleable.datePickerMonday)
                typedArray.applyDayLabel(binding.tuesday, Styleable.datePickerTuesday)
                typedArray.applyDayLabel(binding.wednesday, Styleable.datePickerWednesday)
                typedArray.applyDayLabel(binding.thursday, Styleable.datePickerThursday)
                typedArray.applyDayLabel(binding.friday, Styleable.datePickerFriday)
                typedArray.applyDayLabel(binding.saturday, Styleable.datePickerSaturday)
                typedArray.applyDayLabel(binding.sunday, Styleable.datePickerSunday)
            } finally {
                // Recycling in finally releases the typed array even if a label lookup throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * Return the list of the selected days, from 0 for Monday to 6 for Sunday
     */
    public val selectedDays: List<Int>
        get() = dayViews.filterValues { it.isSelected }.map { it.key }

    /**
     * This is declared after the init block because property initializers run in order, and it
     * reads binding, which is only assigned in init. The keys are the day indices returned by
     * selectedDays.
     */
    private val dayViews = mapOf(
        0 to binding.monday,
        1 to binding.tuesday,
        2 to binding.wednesday,
        3 to binding.thursday,
        4 to binding.friday,
        5 to binding.saturday,
        6 to binding.sunday
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach. setOnClickListener replaces the previous listener, so
        // repeated attaches do not stack handlers.
        mapOf(
            binding.monday to binding.mondaySelector,
            binding.tuesday to binding.tuesdaySelector,
            binding.wednesday to binding.wednesdaySelector,
            binding.thursday to binding.thursdaySelector,
            binding.friday to binding.fridaySelector,
            binding.saturday to binding.saturdaySelector,
            binding.sunday to binding.sundaySelector
        ).forEach { (dayView, selector) ->
            dayView.bindDayClicks(selector)
        }
    }

    /**
     * Setup the already selected days in this component
     * @param daysSelected the days you want to show as selected
     */
    public fun setupDaysAlreadySelected(vararg daysSelected: Int) {
        // This only sets days to selected and never clears any, so days not listed keep their
        // current state. Values outside 0 to 6 match no key and are ignored. For example, passing
        // 0 and 4 selects Monday and Friday, and the listener is not called.
        dayViews.filterKeys { it in daysSelected }.forEach { entry ->
            entry.value.isSelected = true
        }
    }

    private fun TypedArray.applyDayLabel(view: AppCompatTextView, @StyleableRes resId: Int) {
        // A missing attribute yields null, which leaves the day view's text as inflated.
        getString(resId)?.lowercase(Locale.getDefault())?.let(view::setText)
    }

    // Clicking either the day view or its selector toggles the day view
    private fun View.bindDayClicks(selector: View) {
        setOnClickListener { it.onDayViewClick() }
        // The lambda calls onSelectorClick on the bindDayClicks receiver, the day view, not on the
        // clicked selector.
        selector.setOnClickListener { onSelectorClick() }
    }

    private fun View.onSelectorClick() {
        isSelected = !isSelected
        // The listener runs after the flip, so selectedDays read inside it already reflects the
        // click.
        onValueChangedListener()
    }

    private fun View.onDayViewClick() {
        isSelected = !isSelected
        onValueChangedListener()
    }
}
