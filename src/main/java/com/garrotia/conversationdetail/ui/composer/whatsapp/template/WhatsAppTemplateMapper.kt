/*
 * Turns template entities into view states for a WhatsApp template picker. filterTemplates builds
 * the category filter chips, and mapTemplate builds one list item per template. Both read
 * localized labels through the injected Context, so the chip captions and the item's category
 * label come from the same string resources. Neither method keeps state between calls.
 */
package com.garrotia.conversationdetail.ui.composer.whatsapp.template

import android.content.Context
import com.garrotia.conversationdetail.ui.composer.whatsapp.template.TemplateItemViewState.Component
import com.garrotia.entity.template.TemplateCategory
import com.garrotia.entity.template.TemplateComponent
import unnamed.ResourceIds2
import unnamed.Template
import unnamed.TemplateCategoryViewState

/**
 * Mapper will create view state models from templates entities.
 */
class WhatsAppTemplateMapper(
    private val context: Context,
) : unnamed.WhatsAppTemplateMapper {

    /**
     * Returns four chips in a fixed order: ALL, MARKETING, UTILITY, AUTHENTICATION. Only the chip
     * whose category equals selected gets isSelected true, so selected = UTILITY marks only the
     * third chip. Passing UNKNOWN, which has no chip, leaves every chip unselected.
     */
    override fun filterTemplates(selected: TemplateCategory): List<TemplateCategoryViewState> {
        return buildList {
            add(
                TemplateCategoryViewState(
                    name = context.getString(ResourceIds2.text_category_all),
                    isSelected = selected == TemplateCategory.ALL,
                    category = TemplateCategory.ALL,
                ),
            )
            add(
                TemplateCategoryViewState(
                    name = context.getString(ResourceIds2.text_category_marketing),
                    isSelected = selected == TemplateCategory.MARKETING,
                    category = TemplateCategory.MARKETING,
                ),
            )
            add(
                TemplateCategoryViewState(
                    name = context.getString(ResourceIds2.text_category_utility),
                    isSelected = selected == TemplateCategory.UTILITY,
                    category = TemplateCategory.UTILITY,
                ),
            )
            add(
                TemplateCategoryViewState(
                    name = context.getString(ResourceIds2.text_category_authentication),
                    isSelected = selected == TemplateCategory.AUTHENTICATION,
                    category = TemplateCategory.AUTHENTICATION,
                ),
            )
        }
    }

    /**
     * Each part comes from the first component of its kind, so any further components of the same
     * kind are dropped. Header, banner, bannerFormat and footer are null when the template has no
     * component of that kind.
     */
    override fun mapTemplate(template: Template) = TemplateItemViewState(
        entity = template,
        isSupported = template.isSupported,
        name = template.name,
        category = when (template.category) {
            // ALL and UNKNOWN yield no label, while the other three reuse the filter chip strings.
            TemplateCategory.ALL, TemplateCategory.UNKNOWN -> null
            TemplateCategory.AUTHENTICATION -> context.getString(ResourceIds2.text_category_authentication)
            TemplateCategory.MARKETING -> context.getString(ResourceIds2.text_category_marketing)
            TemplateCategory.UTILITY -> context.getString(ResourceIds2.text_category_utility)
        },
        header = template.components.filterIsInstance<TemplateComponent.Header.Text>().firstOrNull()?.let {
            // Only text headers feed this field, while media headers feed banner and bannerFormat.
            // A template can therefore fill both header and banner. banner and bannerFormat both
            // read the first Media header, so the URL and its format always describe the same
            // component.
            Component(
                text = it.text,
                examples = it.example,
            )
        },
        banner = template.components.filterIsInstance<TemplateComponent.Header.Media>().firstOrNull()?.url,
        bannerFormat = template.components.filterIsInstance<TemplateComponent.Header.Media>().firstOrNull()?.format,
        body = template.components.filterIsInstance<TemplateComponent.Body>().firstOrNull()
            ?.let {
                // Body is never null: a template without a Body component gets an empty text with
                // an empty examples list, so the item always has a body to show.
                Component(
                    text = it.text,
                    examples = it.example,
                )
            }
            ?: Component(text = "", examples = listOf()),
        footer = template.components.filterIsInstance<TemplateComponent.Footer>().firstOrNull()?.let {
            // The footer is mapped with an empty examples list every time, whatever the entity
            // holds.
            Component(
                text = it.text,
                examples = listOf(),
            )
        },
    )
}
