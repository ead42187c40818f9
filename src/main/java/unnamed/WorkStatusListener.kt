/*
 * Contract to stop work for one work-spec id or for everything.
 */
package unnamed

interface WorkStatusListener {
  fun stopWork(workSpecId: String)
  fun stopAll()
}
