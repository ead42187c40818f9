/*
 * Exposes two configuration sources, one local and one remote.
 */
package unnamed

interface ConfigProvider {
    val localConfig: ThumbColors
    val remoteConfig: TimestampProvider
}
