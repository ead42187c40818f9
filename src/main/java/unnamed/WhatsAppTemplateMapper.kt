/*
 * Contract mapping templates to item view states and listing category view states filtered by a
 * selected TemplateCategory.
 */
package unnamed

import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateItemViewState
import com.garrotia.entity.template.TemplateCategory

interface WhatsAppTemplateMapper {
    fun mapTemplate(template: Template): TemplateItemViewState
    fun filterTemplates(selected: TemplateCategory): List<TemplateCategoryViewState>
}
