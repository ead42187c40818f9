/*
 * Suspending lookup of one possibly null template page by line, optional category and next.
 */
package unnamed

import com.garrotia.entity.template.TemplateCategory

interface TemplatePageSource {
    suspend fun getTemplatePage(
        lineId: Int,
        category: TemplateCategory?,
        next: String? = null,
    ): TemplatePage?
}
