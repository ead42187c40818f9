/*
 * Data holder pairing a template category with its name and selection flag.
 */
package unnamed

import com.garrotia.entity.template.TemplateCategory

data class TemplateCategoryViewState(
    val name: String,
    val isSelected: Boolean,
    val category: TemplateCategory,
)
