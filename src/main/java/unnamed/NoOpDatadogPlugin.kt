/*
 * Implements NetworkInfoSource with an empty initialize and release and returns a newly built,
 * default NetworkInfo on every call.
 */
package unnamed

import android.content.Context
import com.datadog.android.api.context.NetworkInfo

internal class NoOpDatadogPlugin : NetworkInfoSource {
  override fun initialize(context: Context) = Unit
  override fun release(context: Context) = Unit
  override fun getNetworkInfo(): NetworkInfo = NetworkInfo()
}
