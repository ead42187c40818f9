/*
 * Carries out contact synchronization by running the local-contacts use case and returning its
 * Boolean result.
 */
package unnamed

class LocalContactsSyncer(private val synchronizeLocalContactsUseCase: SynchronizeLocalContactsUseCase) : ContactsSynchronizer {
  override suspend fun synchronize(): Boolean {
    return synchronizeLocalContactsUseCase.invoke()
  }
}
