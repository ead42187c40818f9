package unnamed

/**
 * The tags of the user's company; EditTagInteractor implements it.
 */
interface CompanyTagsUseCase {
    suspend fun getCompanyTags(): List<Tag>
}
