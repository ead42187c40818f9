package unnamed

/** A view that a presenter binds and that the router reaches as a delegate. */
interface BaseView : BaseListener
