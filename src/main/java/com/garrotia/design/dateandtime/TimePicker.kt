/*
 * A horizontal picker for a start and end time in 30-minute slots, each chosen from a dropdown.
 * fromTime and toTime hold the selection. updateFromPicker lists the 48 slots of the day from
 * midnight. Choosing a start calls updateToPicker, which rebuilds the end list to begin 30 minutes
 * later and pulls toTime forward if it now falls before that start. Either choice fires
 * onValueChangedListener. Both popups are dismissed when the view detaches.
 */
package com.garrotia.design.dateandtime

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import unnamed.Colors
import unnamed.DropdownPopup
import unnamed.Styleable
import unnamed.TextSizes
import unnamed.TimePickerBinding
import unnamed.attachDropdown
import unnamed.dpToPx

/**
 * A Time picker component, displaying two pickers, enabling the selection of two time slots in the day
 * The time slots are at 30min intervals
 */
public class TimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: TimePickerBinding = TimePickerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The popups are kept only so onDetachedFromWindow can dismiss them.
     */
    private var fromDialog: DropdownPopup? = null
    private var toDialog: DropdownPopup? = null

    /**
     * firstFromTime stays at midnight, so the start list always begins at 00:00. The initial range
     * is 00:00 to 00:30.
     */
    private var firstFromTime = LocalTime.MIDNIGHT
    private var fromTime = firstFromTime
    private var firstToTime = firstFromTime.plusMinutes(30)
    private var toTime = firstToTime

    public var onValueChangedListener: () -> Unit = {}

    init {
        orientation = HORIZONTAL

        // This gives 13dp of vertical padding and no horizontal padding.
        setPadding(resources.dpToPx(0F).toInt(), resources.dpToPx(13F).toInt(), resources.dpToPx(0f).toInt(), resources.dpToPx(13F).toInt())

        if (!isInEditMode) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, Styleable.timePicker, 0, 0)

            try {
                typedArray.getString(Styleable.timePickerFromLabel)?.let { binding.fromLabel.text = it }

                typedArray.getString(Styleable.timePickerToLabel)?.let { binding.toLabel.text = it }
            } finally {
                typedArray.recycle()
            }
        }

        // The start picker is built first because the end list is derived from fromTime.
        updateFromPicker()
        updateToPicker()
    }

    /**
     * @return the selected start time
     */
    public fun getFrom(): LocalTime {
        return fromTime
    }

    /**
     * @return the selected end time
     */
    public fun getTo(): LocalTime {
        return toTime
    }

    private fun LocalTime.slotIndex(): Int {
        // Each hour holds two slots. For example, 10:30 maps to 10*2+1 = 21. Any minute other than
        // 30 counts as the slot on the hour, so 10:15 maps to 20.
        return this.hour * 2 + if (this.minute == 30) 1 else 0
    }

    private fun timeFormatPattern(): String {
        // The pattern follows the device's 12- or 24-hour setting, so labels are rebuilt in that
        // format each time a list is built.
        return if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a"
    }

    private fun LocalTime.formatTime(infiniteValue: Boolean): Spannable {
        val format = format(DateTimeFormatter.ofPattern(timeFormatPattern()).withZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC)))
        // Only the end list passes infiniteValue as true, so midnight there appears as "00:00+1".
        // The two added characters are superscripted and shrunk to 80%.
        return if (this == LocalTime.MIDNIGHT && infiniteValue) {
            SpannableString("$format+1").apply {
                setSpan(SuperscriptSpan(), format.length, format.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(0.8f), format.length, format.length + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else {
            SpannableString(format)
        }
    }

    private fun LocalTime.buildTimeSlots(count: Int): LinkedHashMap<LocalTime, Spannable> {
        val result = LinkedHashMap<LocalTime, Spannable>().apply {
            val first = this@buildTimeSlots
            put(first, first.formatTime(false))
            // This produces count minus the slot index entries in total. For example, starting at
            // 10:00 (index 20) with count 49 gives 29 entries, from 10:00 through 10:00 plus 14h,
            // which wraps to midnight. With midnight and a count of 48 it gives 00:00 through
            // 23:30. The LinkedHashMap keeps them in chronological order for the dropdown.
            val remaining = count - first.slotIndex()
            for (i in 1 until remaining) {
                val next = first.plusMinutes((i * 30).toLong())
                put(next, next.formatTime(true))
            }
        }
        return result
    }

    private fun updateFromPicker() {
        val values = firstFromTime.buildTimeSlots(48)

        // The label shown is the one whose key equals fromTime.
        binding.fromPicker.setSpannable(SpannableString(values[fromTime]))

        fromDialog = binding.fromPicker.attachDropdown(
            values,
            { value ->
                binding.fromPicker.setSpannable(value.value)
                fromTime = value.key
                // The listener runs after updateToPicker clamps toTime, so getTo() inside it is
                // already the new end time.
                updateToPicker()
                onValueChangedListener.invoke()
            },
            TextSizes.dropdownItem,
            Colors.dropdownBackground
        )
    }

    /**
     * Both values are stored before rebuilding, and updateToPicker may still move toTime forward
     * to stay after the start.
     */
    public fun setFromTimeRange(from: LocalTime, to: LocalTime) {
        this.fromTime = from
        this.toTime = to
        updateFromPicker()
        updateToPicker()
    }

    private fun updateToPicker() {
        // The end list always starts 30 minutes after the start.
        firstToTime = fromTime.plusMinutes(30)

        var values = LinkedHashMap<LocalTime, Spannable>()

        // A start of 23:30 leaves only midnight of the next day as an end, so toTime is forced to
        // it.
        if (firstToTime == LocalTime.MIDNIGHT) {
            values[firstToTime] = firstToTime.formatTime(true)
            this.toTime = firstToTime
        } else {
            // A count of 49 instead of 48 makes the list run through the end-of-day midnight.
            values = firstToTime.buildTimeSlots(49)
            // Midnight is exempt because here it is the last slot, the end of the day. For
            // example, start 14:00 and end 13:00 makes toTime 14:30.
            if (toTime.isBefore(firstToTime) && toTime != LocalTime.MIDNIGHT) {
                this.toTime = firstToTime
            }
        }

        binding.toPicker.setSpannable(SpannableString(values[toTime]))
        // Each rebuild attaches a new dropdown and replaces the previous toDialog reference.
        toDialog = binding.toPicker.attachDropdown(
            values,
            { value ->
                binding.toPicker.setSpannable(value.value)
                toTime = value.key
                onValueChangedListener.invoke()
            },
            TextSizes.dropdownItem,
            Colors.dropdownBackground
        )
    }

    override fun onDetachedFromWindow() {
        // The popups are dismissed and their references dropped so that no popup outlives the
        // detached view.
        fromDialog?.dismiss()
        toDialog?.dismiss()
        fromDialog = null
        toDialog = null
        super.onDetachedFromWindow()
    }
}
