/*
 * Combines a work id and its generation with a system id into one SystemIdInfo.
 */
package unnamed

internal fun toSystemIdInfo(generationalId: WorkGenerationalId, systemId: Int): SystemIdInfo {
  return SystemIdInfo(generationalId.workSpecId, generationalId.generation, systemId)
}
