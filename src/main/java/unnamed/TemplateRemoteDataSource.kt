package unnamed

import com.garrotia.entity.template.TemplateCategory

/** One page of the WhatsApp business account's templates from the API. */
interface TemplateRemoteDataSource {
    suspend fun getTemplates(wabaId: String, category: TemplateCategory?, nextToken: String?): ApiResult<TemplatePage>
}
