/*
 * Reports the app version name as the title and the title of the injected ContactFlags as the
 * subtitle.
 */
package unnamed

class AppInfoProvider(
    private val osVersionProvider: ContactFlags,
    private val appVersionName: String,
) : TitledItem2 {
    override fun getTitle(): String = appVersionName

    override fun getSubtitle(): String = osVersionProvider.getTitle()
}
