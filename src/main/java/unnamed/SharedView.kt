package unnamed

/**
 * A view model the router keeps as a delegate while its screen is shown.
 */
interface SharedView : BaseListener
