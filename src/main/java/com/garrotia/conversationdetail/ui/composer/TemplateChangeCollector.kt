/*
 * Writes the template carried by each template-selected event into a shared mutable state through
 * setTemplate, so readers of that state see the latest selection.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import unnamed.MessageTemplate
import unnamed.TemplateSelectedEvent

internal class TemplateChangeCollector(
    private val template: MutableState<MessageTemplate?>,
) : FlowCollector<TemplateSelectedEvent> {
    override suspend fun emit(value: TemplateSelectedEvent) = updateTemplate(value)

    suspend fun updateTemplate(event: TemplateSelectedEvent) {
        setTemplate(template, event.getTemplate())
    }
}
