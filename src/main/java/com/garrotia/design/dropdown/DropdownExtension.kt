/*
 * Builds list popups anchored to a view and opens them on a click or long click. setupDropDown and
 * setupDropDownMenu each create a DropdownPopup, give it an adapter, and pass it to
 * configurePopup. configurePopup decides the popup's width and height, calling
 * measureDropdownWidth when content sizing is asked for, and places the popup horizontally.
 * attachTriggerListener is called last, so the popup is fully set up before the user can open it.
 */
package com.garrotia.design.dropdown

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import com.garrotia.design.dropdown.menu.DropdownMenuListAdapter
import androidx.core.content.ContextCompat
import unnamed.Drawables
import unnamed.DropdownDefaults
import unnamed.DropdownMenuDivider
import unnamed.DropdownMenuElement
import unnamed.DropdownMenuSelection
import unnamed.DropdownPopup
import unnamed.ResourceIds

/**
 * Returns the width paired with an optional height by measuring every adapter row with no size
 * limit. For example, with defaultWidth 200, row widths 150 and 260 and maxWidth 240, the width
 * becomes 240. With itemsToShow 3 and a tallest row of 48, the height is 144.
 */
fun measureDropdownWidth(
    context: Context,
    maxWidth: Int,  // upper bound for the measured width
    adapter: BaseAdapter,
    defaultWidth: Int,
    wrapContentHorizontally: Boolean,
    itemsToShow: Int?,
): Pair<Int, Int?> {

    val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    var measuredWidth = defaultWidth
    var measuredHeight = 0
    var view: View? = null
    val parent = FrameLayout(context)
    var viewType = 0

    // A row view is reused only while the view type stays the same, so an adapter never gets back
    // a view built for another type.
    for (position in 0 until adapter.count) {
        val type = adapter.getItemViewType(position)
        if (type != viewType) {
            viewType = type
            view = null
        }

        // The FrameLayout is only a parent for inflation and measuring; it is never shown.
        view = adapter.getView(position, view, parent)
        view.measure(makeMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val itemWidth = view.measuredWidth
        if (itemWidth > measuredWidth) {
            measuredWidth = itemWidth
        }

        val itemHeight = view.measuredHeight
        if (itemHeight > measuredHeight) {
            measuredHeight = itemHeight
        }

        // Stop measuring once the widest item exceeds the limit
        if (measuredWidth > maxWidth) {
            measuredWidth = maxWidth
            break
        }
    }

    // When wrapContentHorizontally is false, the default width is kept even if the rows were
    // measured for height. A null itemsToShow gives a null height, so the popup keeps its own
    // height.
    return ((if (wrapContentHorizontally) measuredWidth else null) ?: defaultWidth) to
            itemsToShow?.let { it * measuredHeight }
}

// region DropDown
fun <Id, Text> View.setupDropDown(
    items: LinkedHashMap<Id, Text>,
    @LayoutRes layoutRes: Int = DropdownDefaults.defaultLayoutRes,
    @DimenRes widthDimen: Int = ResourceIds.defaultDropdownWidth,
    wrapContentHorizontally: Boolean = false,
    itemsToShow: Int? = null,
    isCancelable: Boolean = false,
    trigger: DropdownTrigger = DropdownTrigger.CLICK,
    onItemClicked: (Map.Entry<Id, Text>) -> Unit
): DropdownPopup {
    // The adapter holds only the values. The keys stay in items, in the same insertion order, so a
    // clicked position points to the matching entry.
    val adapter = ArrayAdapter<Text>(
        context,
        layoutRes,
    )

    items.entries.forEach { adapter.add(it.value) }
    val popupMenu = DropdownPopup(context)
    popupMenu.configurePopup(
        adapter = adapter,
        anchor = this,
        defaultWidthDimen = widthDimen,
        wrapContentHorizontally = wrapContentHorizontally,
        itemsToShow = itemsToShow,
        isCancelable = isCancelable,
    )
    popupMenu.setOnItemClickListener { _, _, position, _ ->
        val item = items.entries.toList()[position]
        onItemClicked.invoke(item)
        popupMenu.dismiss()
    }

    attachTriggerListener(trigger) { popupMenu.show() }
    return popupMenu
}
// endregion

// region DropDownMenu

@SuppressLint("RtlHardcoded")
fun View.setupDropDownMenu(
    elements: List<DropdownMenuElement>,
    trigger: DropdownTrigger = DropdownTrigger.LONG_CLICK,
    gravity: Int = Gravity.START,
    maxWith: Int? = null,
    onActionClick: (DropdownMenuSelection) -> Unit
): DropdownPopup {
    // Both menu listeners close this popup after a selection.
    val popupMenu = DropdownPopup(context)
    // A divider is placed at the start and at the end of the caller's elements.
    val elementsWithDivider = buildList<DropdownMenuElement> {
        add(DropdownMenuDivider)
        addAll(elements)
        add(DropdownMenuDivider)
    }

    val adapter = DropdownMenuListAdapter(
        elementsWithDivider
    ) {
        onActionClick(it)
        popupMenu.dismiss()
    }

    popupMenu.configurePopup(
        adapter = adapter,
        anchor = this,
        wrapContentHorizontally = true,
        maxWith = maxWith ?: resources.displayMetrics.widthPixels,
        defaultWidthDimen = ResourceIds.defaultDropdownWidth,
        gravity = gravity
    )

    attachTriggerListener(
        trigger = trigger,
        action = { popupMenu.show() }
    )
    return popupMenu
}

fun DropdownPopup.configurePopup(
    adapter: BaseAdapter,
    anchor: View,
    defaultWidthDimen: Int,
    wrapContentHorizontally: Boolean = false,
    itemsToShow: Int? = null,
    isCancelable: Boolean = false,
    @SuppressLint("RtlHardcoded") gravity: Int = Gravity.START,
    maxWith: Int = anchor.resources.displayMetrics.widthPixels,
) {
    val defaultWidth = anchor.resources.getDimensionPixelSize(defaultWidthDimen)

    // Rows are measured only when the caller wants the width to follow the content or asks for a
    // fixed number of visible rows.
    val (calculatedDimen, calculatedHeight) = when (wrapContentHorizontally || itemsToShow != null) {
        true -> measureDropdownWidth(
            context = anchor.context,
            maxWidth = maxWith,
            adapter = adapter,
            defaultWidth = defaultWidth,
            wrapContentHorizontally = wrapContentHorizontally,
            itemsToShow = itemsToShow
        )
        false -> defaultWidth to null
    }

    width = calculatedDimen
    // With a null height, the popup keeps the height it already had.
    calculatedHeight?.let { height = it }
    setAdapter(adapter)
    anchorView = anchor
    this.gravity = gravity
    // For example, with a display 1080 wide, anchor.left 900 and width 300, the popup would run
    // past the right edge. The offset becomes -(300 - 180 + 20) = -140. Other gravity values are
    // left without an offset.
    if (gravity == Gravity.START) {
        val displayWidth = anchor.resources.displayMetrics.widthPixels
        if ((anchor.left - (calculatedDimen / 2)) < 0) {
            horizontalOffset = 20
        } else if (anchor.left + calculatedDimen > displayWidth) {
            horizontalOffset = -(calculatedDimen - (displayWidth - anchor.left) + 20)
        }
    }

    // isModal is set from isCancelable.
    isModal = isCancelable
    setBackgroundDrawable(ContextCompat.getDrawable(anchor.context, Drawables.popupBackground))
}

/**
 * Setting the click or long-click listener replaces any listener of that kind already on the view.
 */
fun View.attachTriggerListener(
    trigger: DropdownTrigger,
    action: () -> Unit,
) = when (trigger) {
    DropdownTrigger.CLICK -> setOnClickListener { action() }
    DropdownTrigger.LONG_CLICK -> setOnLongClickListener {
        action()
        // Returning true consumes the long click, so no click event follows it.
        true
    }
}
// endregion
