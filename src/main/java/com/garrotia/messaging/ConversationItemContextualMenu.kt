/*
 * Fills a contextual menu with one item per action of the conversation. Each item gets its label,
 * a remembered icon lambda and a remembered click handler that forwards the action to
 * onContextualActionClicked. Unlike the other item lambdas, it has no skip check, so every run
 * emits all items again.
 */
package com.garrotia.messaging

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenuContentKt
import unnamed.ComposableLambdaKt
import unnamed.ContextualAction
import unnamed.ContextualMenuScope
import com.garrotia.messaging.ConversationEntry

internal class ConversationItemContextualMenu(
    private val conversation: ConversationEntry,
    private val onContextualActionClicked: (ContextualAction) -> Unit
) : Function3<ContextualMenuScope, Composer, Int, Unit> {

    override operator fun invoke(menuScope: ContextualMenuScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(688063379, changed, -1, "com.garrotia.messaging.MessagingScreen.ConversationItem.<anonymous>.<anonymous> (MessagingScreen.kt:414)")
        }

        val actions = conversation.actions()
        val onClicked = onContextualActionClicked
        for (action in actions) {
            val label = action.label()
            // The icon lambda is remembered under the same key as the icon content's trace marker.
            // This lets it be reused across runs rather than rebuilt per item on each pass.
            val icon = ComposableLambdaKt.rememberComposableLambda(
                -970120735,
                true,
                ConversationItemContextMenuItemContent(action),
                composer,
                54
            )
            composer.startReplaceGroup(753568130)
            // Items carry no key, so remembered slots are matched by position. A different action
            // at the same position, or a new callback, rebuilds that item's handler.
            val invalid = composer.changed(onClicked) or composer.changedInstance(action)
            var rememberedClick = composer.rememberedValue()
            if (invalid || rememberedClick === Composer.Empty) {
                rememberedClick = ConversationItemMenuItemClick(onClicked, action)
                composer.updateRememberedValue(rememberedClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedClick as () -> Unit
            composer.endReplaceGroup()
            // Only the scope's change bits from the caller are forwarded, together with fixed
            // flags for the remaining arguments.
            @Suppress("UNCHECKED_CAST")
            ContextualMenuContentKt.ContextualMenuItem(
                menuScope,
                null,
                icon as (Composer, Int) -> Unit,
                label,
                false,
                onClick,
                composer,
                (changed and 14) or 384,
                9
            )
        }

        if (isTraceInProgress()) traceEventEnd()
    }
}
