/*
 * Couples a navigator's screen stack with a modal sheet's detent so that stack changes and showing
 * or hiding the sheet happen through one object. Detent changes run in the given coroutine scope,
 * and show replaces the whole stack before expanding. Results travel from one screen to another
 * through a shared flow that listeners filter by type.
 */
package com.garrotia.design.compose.navigation.sheet

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.composables.core.SheetDetent
import unnamed.ModalBottomSheetState
import kotlin.reflect.KClass

class SheetNavigator(
    val navigator: Navigator,
    val state: ModalBottomSheetState,
    private val scope: CoroutineScope,
) {
    /**
     * With no replay, a result sent while nobody collects is lost; the one-slot buffer dropping
     * the oldest lets tryEmit succeed without suspending.
     */
    private val resultEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val items: List<Screen>
        get() = navigator.items

    val lastItem: Screen?
        get() = navigator.lastItemOrNull

    /**
     * Reads the target, so this turns false as soon as hiding is requested, before the animation
     * ends.
     */
    val isVisible: Boolean
        get() = state.targetDetent != SheetDetent.Hidden

    // Pops the sheet stack and hides the sheet once nothing is left to pop.
    fun onBack() {
        // When the navigator cannot pop, the stack is left as is and the sheet is hidden instead.
        if (!navigator.pop()) {
            hide()
        }
    }

    fun hide() {
        scope.launch {
            state.targetDetent = SheetDetent.Hidden
        }
    }

    fun pop(): Boolean = navigator.pop()

    fun push(item: Screen) {
        navigator.push(item)
    }

    fun <T : Any> results(clazz: KClass<T>): Flow<T> = resultEvents.filterIsInstance(clazz)

    @Composable
    fun saveableState(key: String, content: @Composable () -> Unit) {
        navigator.saveableState(key, content = content)
    }

    fun <T : Any> sendResult(value: T) {
        resultEvents.tryEmit(value)
    }

    /**
     * The sheet reopens holding only this screen, at the given detent.
     */
    fun show(screen: Screen, detent: SheetDetent = SheetDetent.FullyExpanded) {
        scope.launch {
            navigator.replaceAll(screen)
            state.targetDetent = detent
        }
    }
}
