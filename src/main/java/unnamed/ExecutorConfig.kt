/*
 * Thread pool size: processor count plus two, e.g. 8 cores gives 10.
 */
package unnamed

internal object ExecutorConfig {
    val POOL_SIZE = Runtime.getRuntime().availableProcessors() + 2
}
