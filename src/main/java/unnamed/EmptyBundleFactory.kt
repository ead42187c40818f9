/*
 * Each read of bundle builds a new, empty Bundle.
 */
package unnamed

import android.os.Bundle

class EmptyBundleFactory : BundleProvider {
    override val bundle: Bundle
        get() = Bundle()
}
