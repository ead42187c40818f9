package unnamed

interface IPreferencesInteractor {

    suspend fun showCallOnboarding(): Boolean

    suspend fun isFeatureEnabled(): Boolean
}
