package unnamed

/**
 * The installed app's version name, as the settings drawer shows it.
 */
interface AppVersionProvider {
    val appVersion: String
}
