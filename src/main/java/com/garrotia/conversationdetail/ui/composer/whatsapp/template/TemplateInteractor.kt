package com.garrotia.conversationdetail.ui.composer.whatsapp.template

import com.garrotia.entity.template.TemplateCategory
import unnamed.LineRepository
import unnamed.TemplatePage
import unnamed.TemplatePageSource
import unnamed.WabaTemplateSource
import unnamed.WhatsAppConfigSource
import unnamed.getOrNull

class TemplateInteractor(
    private val repository: WabaTemplateSource,
    private val configRepository: WhatsAppConfigSource,
    private val lineRepository: LineRepository,
) : TemplatePageSource {

    /**
     * Returns null when the line lookup fails, when the line has no WABA id and when the template
     * fetch fails, so callers can't tell these apart; category and next pass through unchanged.
     */
    override suspend fun getTemplatePage(
        lineId: Int,
        category: TemplateCategory?,
        next: String?,
    ): TemplatePage? {
        // The template page is looked up with the account id configured for the line
        val line = lineRepository.getLine(lineId).getOrNull() ?: return null
        val wabaId = configRepository.getWhatsAppRegistrationStatus(line.uuid) ?: return null
        return repository.fetchTemplates(wabaId, category, next)
            .getOrNull()
    }
}
