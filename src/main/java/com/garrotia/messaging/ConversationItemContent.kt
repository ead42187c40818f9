/*
 * Renders the action area that switches a conversation between read and unread. It also defines a
 * private wrapper that builds the conversation row inside a contextual menu. The action area
 * appears only when the item state says the action is visible. In that case it remembers a click
 * handler keyed on its inputs and a fixed semantics block. It then emits a Box node whose single
 * child is an icon chosen by the read state.
 */
package com.garrotia.messaging

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.atom.icon.IconKt
import com.garrotia.design.compose.atom.icon.IconTheme
import unnamed.Alignment
import unnamed.AppTheme
import unnamed.CompositeKeyHashKt
import com.garrotia.messaging.ConversationEntry
import unnamed.ConversationItemState
import unnamed.Dp
import unnamed.IconResources
import unnamed.PainterResources
import unnamed.SemanticsModifiers
import androidx.compose.runtime.Composable
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.molecule.listitem.ListItem
import unnamed.CallDirection
import unnamed.ContextualAction

internal class ConversationItemContent(
    private val state: ConversationItemState,
    private val onMarkConversation: (Boolean, String) -> Unit,
    private val conversation: ConversationEntry
) : Function3<() -> Unit, Composer, Int, Unit> {

    override operator fun invoke(onActionClicked: () -> Unit, composer: Composer, changed: Int) {
        // dirty starts from the caller's flags. When the caller left the state of onActionClicked
        // undetermined, this call checks that lambda itself.
        var dirty = changed
        if ((dirty and 6) == 0) {
            // Bit value 4 marks onActionClicked as a different instance from last time, and 2
            // marks it as the same. Either value makes (dirty and 6) non-zero, so the check is not
            // repeated.
            dirty = dirty or if (composer.changedInstance(onActionClicked)) 4 else 2
        }

        // When onActionClicked is known to be unchanged, nothing is forced and skipping is
        // allowed, the previous output is kept.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-878872264, dirty, -1, "com.garrotia.messaging.MessagingScreen.ConversationItem.<anonymous> (MessagingScreen.kt:383)")
            }

            // The tag names the action the button will perform. A read item is therefore tagged as
            // the mark-as-unread button.
            val contentDescription = if (state.isRead()) "mark-as-unread-button" else "mark-as-read-button"

            // When the action is hidden, nothing is emitted and no remember groups are entered.
            if (state.isActionVisible()) {
                // The action area fills the row's height at a fixed width of 78 dp, on the accent
                // surface color.
                val sizedModifier = Modifier.fillMaxHeight().width(Dp.of(78))
                val theme = AppTheme.INSTANCE
                val themeFlags = AppTheme.STABILITY
                val backgroundModifier = sizedModifier.background(theme.colors(composer, themeFlags).surface().accent())

                composer.startReplaceGroup(1935152485)
                // (dirty and 14) == 4 means onActionClicked is a new instance. A change to any of
                // the four captured values builds a new handler, so a click never acts on an old
                // state or conversation.
                val invalid = ((dirty and 14) == 4) or
                    (composer.changed(onMarkConversation) or composer.changed(state) or composer.changedInstance(conversation))
                var rememberedClick = composer.rememberedValue()
                if (invalid || rememberedClick === Composer.Empty) {
                    rememberedClick = ConversationItemMarkClick(onMarkConversation, state, conversation, onActionClicked)
                    composer.updateRememberedValue(rememberedClick)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = rememberedClick as () -> Unit
                composer.endReplaceGroup()
                val taggedModifier = backgroundModifier.clickable(onClick = onClick).testTag(contentDescription)

                composer.startReplaceGroup(1935161074)
                var rememberedSemantics = composer.rememberedValue()
                // No keys are checked here. The object stored on first composition is reused on
                // every later run.
                if (rememberedSemantics === Composer.Empty) {
                    rememberedSemantics = ConversationItemIconClick
                    composer.updateRememberedValue(rememberedSemantics)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsProperties = rememberedSemantics as (Any?) -> Unit
                composer.endReplaceGroup()
                val semanticsModifier = SemanticsModifiers.semantics(taggedModifier, true, semanticsProperties)

                // Box layout node holding the mark-as-read/unread icon
                val contentAlignment = Alignment.Companion.center()
                // The Box centres its content, using the cached measure policy for that alignment.
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false)
                val compositeKeyHash = CompositeKeyHashKt.currentCompositeKeyHash(composer, 0)
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(semanticsModifier)
                val factory = ComposeUiNode.Constructor
                // A UI node can only be emitted with a compatible applier. Without one, this
                // reports the error instead of building a node.
                if (composer.applier !is Applier<*>) {
                    CompositeKeyHashKt.invalidApplier()
                }
                composer.startReusableNode()
                // On first insertion a new node is created. On recomposition the node already at
                // this position is reused, and only its properties are updated below.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // These four setters push the measure policy, composition locals, key hash and
                // modifier onto the node. They must run after the node is started and before any
                // child is emitted.
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                updater.set(materialized, ComposeUiNode.SetModifier)

                // Each branch has its own replace group key, so flipping the read state swaps the
                // icon's slots instead of reusing the other branch's. A read item shows the
                // mark-as-unread icon, and an unread item the mark-as-read icon, both tinted with
                // the inverse icon color.
                if (state.isRead()) {
                    composer.startReplaceGroup(-2028201225)
                    IconKt.Icon(
                        PainterResources.painterResource(IconResources.markAsUnread, composer, 0),
                        null,
                        IconTheme.Companion.withColor(theme.colors(composer, themeFlags).icon().inverse()),
                        0.0f,
                        false,
                        null,
                        composer,
                        0,
                        58
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2027913607)
                    IconKt.Icon(
                        PainterResources.painterResource(IconResources.markAsRead, composer, 0),
                        null,
                        IconTheme.Companion.withColor(theme.colors(composer, themeFlags).icon().inverse()),
                        0.0f,
                        false,
                        null,
                        composer,
                        0,
                        58
                    )
                    composer.endReplaceGroup()
                }
                // Closes the Box node opened above. It must pair with startReusableNode whichever
                // icon branch ran.
                composer.endNode()
            }

            if (isTraceInProgress()) traceEventEnd()
        }
    }
}

/**
 * Lays out one conversation as a list item wrapped in a contextual menu. The menu's actions are
 * built from the conversation and the action callback. Each slot of the list item gets its own
 * wrapper built from the conversation, and a click on the row goes through onConversationClicked.
 */
private class ConversationItemRowContent(
    private val conversation: ConversationEntry,
    private val onContextualActionClicked: (ContextualAction) -> Unit,
    private val onConversationClicked: (CallDirection, String) -> Unit,
    private val screen: MessagingScreen,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ContextualMenu(
            contextActions = ContextualActions(conversation, onContextualActionClicked),
            content = {
                ListItem(
                    leading = ConversationLeading(conversation),
                    trailing = ConversationTrailing(conversation, screen),
                    subtitle = ConversationSubtitle(conversation),
                    supporting = ConversationSupporting(conversation),
                    onClicked = ConversationOpen(onConversationClicked, conversation),
                    onLongClicked = ContextualMenuDismiss(this),
                )
            },
        )
    }
}
