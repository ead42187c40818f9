package unnamed

import com.garrotia.entity.template.TemplateCategory

/**
 * All Remote operations performed over the template list data.
 */
class TemplateRemoteRepository(private val remoteDataSource: TemplateRemoteDataSource) : WabaTemplateSource{
    /**
     * Forwards every argument unchanged, so a null category or null nextToken reaches the data
     * source as is.
     */
    override suspend fun fetchTemplates(
        wabaId: String,
        category: TemplateCategory?,
        nextToken: String?,
    ): Result<TemplatePage> = remoteDataSource.getTemplates(wabaId, category, nextToken)
}
