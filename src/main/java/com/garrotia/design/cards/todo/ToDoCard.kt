/*
 * A vertical to-do card with a header from a view binding, under which sub-level rows can be
 * stacked with dividers. The Type enum picks a style that swaps the indicator and call-type icon
 * backgrounds. showSelectCall and showCallTypeIcon switch between a selection checkbox and that
 * icon. Clicks on the content area and performCardClick both run onCardClickedListener.
 */
package com.garrotia.design.cards.todo

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import com.garrotia.design.extensions.applyChildClickFeedback

import unnamed.R.color as Colors
import androidx.core.content.ContextCompat
import unnamed.R.dimen as Dimens
import unnamed.DisplayUtils
import androidx.appcompat.content.res.AppCompatResources
import unnamed.Drawables
import androidx.core.content.res.ResourcesCompat
import unnamed.ToDoCardBinding
import unnamed.ViewDelegates

open class ToDoCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public so that callers and subclasses can reach the header views; it is inflated into this
     * layout before the init block runs.
     */
    val binding: ToDoCardBinding= ToDoCardBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        elevation = resources.getDimension(Dimens.cardElevation)
        // outlineSpotShadowColor exists only from API 28, so older devices keep the default shadow
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineSpotShadowColor = ContextCompat.getColor(context, Colors.cardShadow)
        }
        background = AppCompatResources.getDrawable(context, Drawables.cardBackground)

        isClickable = true
        val card = binding.cardContent

        // The listener is looked up at click time, so it can be assigned after construction; while
        // it is null a click does nothing.
        card.setOnClickListener { v: View -> onCardClickedListener?.invoke() }

        applyChildClickFeedback(card)
    }

    /**
     * Has no backing field here; reads and writes go through ViewDelegates bound to the given
     * view.
     */
    var title: String by ViewDelegates.text(binding.title)

    var onCardClickedListener: (() -> Unit)? = null

    var isCallSelected: Boolean by ViewDelegates.checked(binding.selectCall)

    var isCallIconVisible: Boolean by ViewDelegates.visibility(binding.callIcon)

    /**
     * Appends when position is null, otherwise inserts at that index among the existing children.
     * Each call reapplies the divider, and SHOW_DIVIDER_MIDDLE draws it only between children, not
     * above the first or below the last.
     */
    fun addSubLevelView(view: View, position: Int? = null): View {
        view.setBackgroundResource(Drawables.subLevelBackground)
        if (position != null) {
            addView(view, position)
        } else {
            addView(view)
        }
        dividerDrawable = ResourcesCompat.getDrawable(resources, Drawables.subLevelDivider, null)
        showDividers = SHOW_DIVIDER_MIDDLE
        return view
    }

    fun setAssignedStyle() {
        binding.typeIndicator.background = AppCompatResources.getDrawable(context, Drawables.assignedTypeIndicator)
        binding.callTypeIcon.background = AppCompatResources.getDrawable(context, Drawables.assignedCallTypeIcon)
    }

    fun setCallbackRequestStyle() {
        binding.typeIndicator.background = AppCompatResources.getDrawable(context, Drawables.callbackRequestTypeIndicator)
        binding.callTypeIcon.background = AppCompatResources.getDrawable(context, Drawables.callbackRequestCallTypeIcon)
    }

    fun setConferenceStyle() {
        binding.typeIndicator.background = AppCompatResources.getDrawable(context, Drawables.conferenceTypeIndicator)
        binding.callTypeIcon.background = AppCompatResources.getDrawable(context, Drawables.conferenceCallTypeIcon)
    }

    /**
     * Does nothing here, so GROUP leaves the earlier style in place unless a subclass overrides
     * it.
     */
    open fun setGroupStyle() {}

    fun setMissedStyle() {
        binding.typeIndicator.background = AppCompatResources.getDrawable(context, Drawables.missedTypeIndicator)
        binding.callTypeIcon.background = AppCompatResources.getDrawable(context, Drawables.missedCallTypeIcon)
    }

    fun showCallTypeIcon() {
        binding.selectCall.visibility = GONE
        binding.callTypeIcon.visibility = VISIBLE
    }

    fun performCardClick() {
        onCardClickedListener?.invoke()
    }

    fun setCallIconListener(clickListener: OnClickListener) {
        binding.callIcon.setOnClickListener(clickListener)
    }

    /**
     * A null date leaves the previous text in place.
     */
    fun setDate(date: String?) {
        if (date != null) {
            binding.dateLabel.text = date
        }
    }

    /**
     * Forwards only the new checked state; calling this again replaces the earlier listener.
     */
    fun setSelectionListener(onSelectionListener: (Boolean) -> Unit) {
        binding.selectCall.setOnCheckedChangeListener { compoundButton: CompoundButton, isSelected: Boolean ->
            onSelectionListener(
                isSelected
            )
        }
    }

    fun setSubTitle(subTitle: String?) {
        if (subTitle != null) {
            binding.subtitleLabel.text = subTitle
        }
    }

    enum class Type {
        ASSIGNED,
        MISSED,
        CALLBACK_REQUEST,
        CONFERENCE,
        GROUP
    }

    /**
     * `when` is used as an expression over the enum, so a new Type value will not compile until it
     * gets a branch here.
     */
    fun setTodoType(type: Type) = when (type) {
        Type.ASSIGNED -> setAssignedStyle()
        Type.MISSED -> setMissedStyle()
        Type.CALLBACK_REQUEST -> setCallbackRequestStyle()
        Type.CONFERENCE -> setConferenceStyle()
        Type.GROUP -> setGroupStyle()
    }

    fun showSelectCall() {
        binding.selectCall.visibility = VISIBLE
        binding.callTypeIcon.visibility = GONE
    }

    /**
     * Uses the same 16dp and 6dp margins as ShimmerTodoCard, set on attach because layoutParams
     * exists once the view is in a parent; params that are not MarginLayoutParams throw.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val margin = DisplayUtils.dpToPx(resources, 16f).toInt()
        val verticalMargins = DisplayUtils.dpToPx(resources, 6f).toInt()
        (layoutParams as MarginLayoutParams).setMargins(margin, verticalMargins, margin, verticalMargins)
    }
}
