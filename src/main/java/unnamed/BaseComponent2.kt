package unnamed

/**
 * Base of the call-ended display states (com.garrotia.callended.DisplayState), which lives in
 * another package, so it is open to subclasses rather than sealed.
 */
abstract class BaseComponent2
