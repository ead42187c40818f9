package unnamed

import com.garrotia.entity.template.TemplateCategory

/**
 * Contract for fetching WABA templates page by page.
 */
interface WabaTemplateSource {
    /**
     * Returns one page per call. nextToken selects the page and may be null.
     */
    suspend fun fetchTemplates(wabaId: String, category: TemplateCategory?, nextToken: String?): Result<TemplatePage>
}
