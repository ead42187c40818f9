/*
 * A single suspending call that runs the application's initialization.
 */
package unnamed

interface InitializeApplicationUseCase {
    suspend fun initializeApplication()
}
