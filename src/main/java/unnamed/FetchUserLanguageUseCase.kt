/*
 * The user-language use case is simply another name for LanguageProvider.
 */
package unnamed

typealias FetchUserLanguageUseCase = LanguageProvider
