/*
 * Immutable template record holding identity, name, category, components, creation and update
 * times, and a support flag.
 */
package unnamed

import com.garrotia.entity.template.TemplateCategory
import com.garrotia.entity.template.TemplateComponent
import java.util.Date

data class Template(
    val id: TemplateId,
    val name: String,
    val category: TemplateCategory,
    val components: List<TemplateComponent>,
    val createdAt: Date,
    val updatedAt: Date,
    val isSupported: Boolean,
)
