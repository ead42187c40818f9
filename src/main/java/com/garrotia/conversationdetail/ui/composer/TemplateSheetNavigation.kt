package com.garrotia.conversationdetail.ui.composer

import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplatesSimpleSheet
import com.garrotia.design.compose.navigation.sheet.SheetNavigator
import com.garrotia.entity.reference.LineId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import unnamed.Template
import unnamed.TemplateSelectedEvent

/** The templates picked in the template sheet this navigator shows. */
val SheetNavigator.selectedTemplates: Flow<Template>
    get() = results(TemplateSelectedEvent::class).map { it.template }

/** Shows the sheet of [lineId]'s WhatsApp templates. */
fun SheetNavigator.showTemplates(lineId: LineId) = show(TemplatesSimpleSheet(lineId = lineId, fromLineId = null))
