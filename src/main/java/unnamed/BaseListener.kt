package unnamed

/**
 * A delegate that the router hands events to (IRouter.addDelegate, withDelegate).
 */
interface BaseListener
