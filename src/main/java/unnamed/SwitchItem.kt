package unnamed

/**
 * The state of a simple sheet screen (SimpleSheetScreenStateImpl): checked is whether the sheet
 * fills the screen (null: as tall as its content), title and subtitle are the header's title and
 * action text, isChecked whether the action is enabled, isEnabled whether the navigation button
 * shows, isVisible whether it is loading, checkedState the navigation (close) click handler, as the
 * sheet screens set it, and loadingState the action click handler (true when they handled the click).
 */
interface SwitchItem : DeflaterOptions {
    fun getChecked(): Boolean?
    fun setChecked(value: Boolean?)
    fun getTitle(): String
    fun setTitleText(text: String)
    fun getSubtitle(): String
    fun setSubtitle(value: String)
    fun isChecked(): Boolean
    fun setVisible(value: Boolean)
    fun isEnabled(): Boolean
    fun setEnabled(value: Boolean)
    fun isVisible(): Boolean
    fun setLoading(value: Boolean)
    fun getLoadingState(): Thunk<Boolean>
    fun setLoadingState(value: Thunk<Boolean>)
    fun getCheckedState(): Thunk<Boolean>
    fun setCheckedState(value: Thunk<Boolean>)

    /** Whether the sheet can be swiped away: its gestures. */
    fun setDismissible(value: Boolean) = setGestureEnabled(value)
    fun setTitle(text: String) = setTitleText(text)
    /** Whether the sheet fills the screen. */
    fun setExpanded(value: Boolean) = setChecked(value)
    /** The navigation (close) click handler; one that returns false leaves the button to go back. */
    fun setOnDismissRequest(value: Thunk<Boolean>) = setCheckedState(value)
    /** Whether the header (navigation button, title, action) shows; shown by default. */
    fun setShowHeader(value: Boolean)
    fun isHeaderShown(): Boolean
    /**
     * Whether the sheet opens straight to its full height: the design's sheets have no partially
     * expanded detent (rememberModalBottomSheetState: Hidden and FullyExpanded), so they always do.
     */
    fun setSkipPartiallyExpanded(value: Boolean) {}
    var primaryButtonEnabled: Boolean
        get() = isChecked()
        set(value) = setVisible(value)
}

/** The header's title, as the sheet screens' Config sets it. */
var SwitchItem.title: String
    get() = getTitle()
    set(value) = setTitleText(value)

/** The header's action text. */
var SwitchItem.subtitle: String
    get() = getSubtitle()
    set(value) = setSubtitle(value)

/** Whether the sheet fills the screen (null: as tall as its content). */
var SwitchItem.checked: Boolean?
    get() = getChecked()
    set(value) = setChecked(value)
