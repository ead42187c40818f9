package unnamed

import androidx.lifecycle.ViewModel

/** The view models the router hands events to: an androidx ViewModel that is a router delegate. */
abstract class BaseViewModel : ViewModel(), BaseListener
