/*
 * Collects template-selected events filtered from the sheet navigator, and TemplateChangeCollector
 * writes each selected template into the given state.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.runtime.MutableState
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import unnamed.MessageTemplate
import unnamed.TemplateSelectedEvent

internal suspend fun templateSheetEffect(
    sheet: SheetNavigator,
    template: MutableState<MessageTemplate?>,
) {
    sheet.filterEvents(TemplateSelectedEvent::class).collect(TemplateChangeCollector(template))
}
