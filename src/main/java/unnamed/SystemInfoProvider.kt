/*
 * Supplies SystemInfo, with onInitialize and onStop lifecycle hooks that take a Context.
 */
package unnamed

import android.content.Context
import com.datadog.android.core.internal.system.SystemInfo

internal interface SystemInfoProvider {

    fun onInitialize(context: Context)

    fun onStop(context: Context)

    val systemInfo: SystemInfo
}
