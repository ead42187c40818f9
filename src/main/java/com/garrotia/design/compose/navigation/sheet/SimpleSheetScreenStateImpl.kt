/*
 * Holds a sheet screen's settings in Compose mutable state, so composables that read a value
 * recompose when a setter changes it. Each constructor argument seeds one state holder, and each
 * holder is exposed through a getter and setter from SwitchItem. Those accessor names do not match
 * the field names: for example, getChecked and setChecked carry the full-screen flag, and
 * getLoadingState carries the header navigation click handler.
 */
package com.garrotia.design.compose.navigation.sheet

import androidx.compose.runtime.mutableStateOf
import unnamed.SwitchItem
import unnamed.Thunk

class SimpleSheetScreenStateImpl(
    isGestureEnabled: Boolean = true,
    isFullScreen: Boolean? = null,
    title: String = "",
    action: String = "",
    isActionEnabled: Boolean = true,
    isNavigationVisible: Boolean = true,
    isLoading: Boolean = false,
    onHeaderNavigationClick: Thunk<Boolean> = { false },
    onActionClick: Thunk<Boolean> = { false },
) : SwitchItem {
    private val _isGestureEnabled = mutableStateOf(isGestureEnabled)

    override fun isGestureEnabled() = _isGestureEnabled.value

    override fun setGestureEnabled(gestureEnabled: Boolean) {
        _isGestureEnabled.value = gestureEnabled
    }

    // Nullable, with a default of null. getChecked returns the value as stored, including null.
    private val fullScreen = mutableStateOf(isFullScreen)

    override fun getChecked(): Boolean? = fullScreen.value

    override fun setChecked(value: Boolean?) {
        fullScreen.value = value
    }

    private val title = mutableStateOf(title)

    override fun getTitle() = title.value

    override fun setTitleText(text: String) {
        title.value = text
    }

    // Holds the action text, which is read and written through getSubtitle and setSubtitle.
    private val action = mutableStateOf(action)

    override fun getSubtitle(): String = action.value

    override fun setSubtitle(value: String) {
        action.value = value
    }

    // isChecked reads this flag and setVisible writes it.
    private val actionEnabled = mutableStateOf(isActionEnabled)

    override fun isChecked(): Boolean {
        return actionEnabled.value
    }

    override fun setVisible(value: Boolean) {
        actionEnabled.value = value
    }

    // Exposed through isEnabled and setEnabled.
    private val navigationVisible = mutableStateOf(isNavigationVisible)

    override fun isEnabled(): Boolean = navigationVisible.value

    override fun setEnabled(value: Boolean) {
        navigationVisible.value = value
    }

    // isVisible reads this flag and setLoading writes it.
    private val loading = mutableStateOf(isLoading)

    override fun isVisible() = loading.value

    override fun setLoading(value: Boolean) {
        loading.value = value
    }

    // The click handler is kept as state, so a setter call replaces the lambda that callers get
    // from the getter. Both handler defaults return false.
    private val onHeaderNavigationClick = mutableStateOf(onHeaderNavigationClick)

    override fun getLoadingState(): Thunk<Boolean> = onHeaderNavigationClick.value

    override fun setLoadingState(value: Thunk<Boolean>) {
        onHeaderNavigationClick.value = value
    }

    private val onActionClick = mutableStateOf(onActionClick)

    override fun getCheckedState(): Thunk<Boolean> = onActionClick.value

    override fun setCheckedState(value: Thunk<Boolean>) {
        onActionClick.value = value
    }

    // This is the only setting not taken from the constructor, and it always starts as true.
    private val headerShown = mutableStateOf(true)

    override fun isHeaderShown(): Boolean = headerShown.value

    override fun setShowHeader(value: Boolean) {
        headerShown.value = value
    }
}
