/*
 * Declares callbacks that start an update flow of a given type and handle a finished download.
 */
package unnamed

import com.garrotia.domain.repository.IInAppUpdateGateway

interface UpdateListener {
    fun triggerUpdateFlow(updateType: IInAppUpdateGateway.UpdateType)
    fun onUpdateDownloaded()
}
