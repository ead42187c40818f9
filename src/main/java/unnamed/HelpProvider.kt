package unnamed

/** The pages the help sheet opens. */
interface HelpProvider {
    fun reportBugUrl(): String
    fun settingUpAndroidUrl(): String
    fun howToUseAndroidAppUrl(): String
    fun seeMoreUrl(): String
}
