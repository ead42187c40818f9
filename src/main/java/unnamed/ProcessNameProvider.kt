/*
 * Returns the current process name through Application.getProcessName.
 */
package unnamed

import android.app.Application

object ProcessNameProvider {
    fun getProcessName(): String = Application.getProcessName()
}
