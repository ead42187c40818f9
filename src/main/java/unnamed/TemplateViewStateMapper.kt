package unnamed

import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateItemViewState
import com.garrotia.entity.template.TemplateCategory

/** Builds the WhatsApp template sheet's view states: the category chips and each template's item. */
interface TemplateViewStateMapper {
    fun filterTemplates(selected: TemplateCategory): List<TemplateCategoryViewState>

    fun mapTemplate(template: Template): TemplateItemViewState
}
