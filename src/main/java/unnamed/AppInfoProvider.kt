package unnamed

class AppInfoProvider(
    private val osVersionProvider: ContactFlags,
    private val appVersionName: String,
) : TitledItem2 {
    /**
     * The title is the app version name; the subtitle comes from osVersionProvider.
     */
    override val title: String
        get() = appVersionName

    override val subtitle: String
        get() = osVersionProvider.getTitle()
}
