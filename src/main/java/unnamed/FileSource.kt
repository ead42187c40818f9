/*
 * Builds a Coordinator by passing the normalized string form of a FilePath to CoordinatorFactory.
 */
package unnamed

fun createCoordinator(path: FilePath): Coordinator =
  CoordinatorFactory.createCoordinator(path.normalized().toString())
