package unnamed

/** A sheet that hosts the fragments an activity's routes open (the router's stack starts with it). */
interface BaseActivityExecutorProvider
