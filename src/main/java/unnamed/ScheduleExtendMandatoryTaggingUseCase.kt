/*
 * Use case with a suspending refresh and a close operation.
 */
package unnamed

interface ScheduleExtendMandatoryTaggingUseCase {
  suspend fun refresh()
  fun close()
}
