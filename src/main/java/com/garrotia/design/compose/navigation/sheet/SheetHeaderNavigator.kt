package com.garrotia.design.compose.navigation.sheet

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import unnamed.BottomSheetAction
import unnamed.BottomSheetNavigator
import unnamed.SwitchItem

/**
 * A fragment sheet's header ([BottomSheetNavigator]) over a simple sheet's header [state]: the
 * close button and the action are the screen's to handle, through [leftClicks] and [rightClicks].
 */
internal class SheetHeaderNavigator(private val state: SwitchItem) : BottomSheetNavigator {

    private val left = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val right = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val leftClicks: SharedFlow<Unit> = left
    override val rightClicks: SharedFlow<Unit> = right

    init {
        state.setCheckedState { left.tryEmit(Unit) }
        state.setLoadingState { right.tryEmit(Unit) }
    }

    override fun setup(title: String, useCloseIcon: Boolean, isRightActionVisible: Boolean) {
        state.setTitleText(title)
        state.setShowHeader(true)
    }

    override fun setRightAction(action: BottomSheetAction) {
        state.setSubtitle((action as? BottomSheetAction.Visible)?.label.orEmpty())
    }
}
