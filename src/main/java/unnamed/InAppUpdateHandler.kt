/*
 * Starts an in-app update through the update gateway, forced or soft according to the caller's
 * flag, and records an analytics step when an update runs or is postponed.
 */
package unnamed

import com.garrotia.domain.repository.IInAppUpdateGateway

internal class InAppUpdateHandler(
  private val appUpdateGateway: IInAppUpdateGateway,
  private val analyticsGateway: AnalyticsTracker3
) : UpdateHandler, PostponeUpdateUseCase {

  override suspend fun performUpdate(isMandatoryUpdate: Boolean) {
    appUpdateGateway.startUpdate(updateType = if (isMandatoryUpdate) IInAppUpdateGateway.UpdateType.FORCE_UPDATE else IInAppUpdateGateway.UpdateType.SOFT_UPDATE)
    // The flag also chooses the analytics step: mandatory updates flush and the others reset.
    if (isMandatoryUpdate) {
      analyticsGateway.flush()
    } else {
      analyticsGateway.resetAnalytics()
    }
  }

  override suspend fun postpone() {
    // Postponing only records an app-open event; the update gateway is not called.
    analyticsGateway.trackAppOpened()
  }
}
