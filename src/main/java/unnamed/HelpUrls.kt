package unnamed

/** The help center pages of the help sheet and the call quality screen (on the help desk that DeviceHelpUrls links to). */
class HelpUrls : HelpProvider, UrlProvider {
    override fun reportBugUrl(): String = "$HELP_CENTER/requests/new"

    override fun settingUpAndroidUrl(): String = "$HELP_CENTER/articles/setting-up-android"

    override fun howToUseAndroidAppUrl(): String = "$HELP_CENTER/articles/using-the-android-app"

    override fun seeMoreUrl(): String = HELP_CENTER

    override fun getSupportUrl(): String = HELP_CENTER

    private companion object {
        const val HELP_CENTER = "https://support.helpdesk.example/hc"
    }
}
