/*
 * Maps a RemoteIntegrationData response to IntegrationData. The title is tagged as REMOTE_CRM, and
 * each content entry becomes an IntegrationInfo, keeping its order.
 */
package unnamed

import com.garrotia.entity.IntegrationType
import com.garrotia.service.api.model.insight.RemoteIntegrationData

internal class RemoteIntegrationMapper : IntegrationDataMapper {

  override fun map(remote: RemoteIntegrationData): IntegrationData {

    return IntegrationData(
      integrationIcon = remote.appIcon.iconUrl,
      integrationTitle = IntegrationTitle(
        link = remote.title.link,
        description = remote.title.text,
        type = IntegrationType.REMOTE_CRM,
      ),
      integrationName = remote.appName,
      integrationInfoHolder = remote.contents.map {
        // A missing label or text becomes an empty string, and link is passed through unchanged.
        IntegrationInfo(
          title = it.label.orEmpty(),
          description = it.text.orEmpty(),
          link = it.link,
        )
      },
    )
  }
}
