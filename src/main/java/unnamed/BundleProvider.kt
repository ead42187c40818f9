/*
 * Exposes a single Android Bundle through a read-only property.
 */
package unnamed

import android.os.Bundle

interface BundleProvider {
    val bundle: Bundle
}
