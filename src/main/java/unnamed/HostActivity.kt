package unnamed

/**
 * The activity the router is attached to.
 */
typealias HostActivity = androidx.appcompat.app.AppCompatActivity
