package unnamed

/**
 * A delegate of one of the main screen's tabs.
 */
interface MainScreenDelegate : BaseListener
