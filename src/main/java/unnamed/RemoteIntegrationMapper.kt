package unnamed

import com.garrotia.entity.IntegrationType
import com.garrotia.service.api.model.insight.RemoteIntegrationData

internal class RemoteIntegrationMapper : IntegrationMapper {

  override fun map(remote: RemoteIntegrationData): IntegrationData {

    return IntegrationData(
      iconUrl = remote.appIcon.iconUrl,
      title = IntegrationTitle(
        link = remote.title.link,
        text = remote.title.text,
        integrationType = IntegrationType.REMOTE_CRM,
      ),
      text = remote.appName,
      contents = remote.contents.map {
        IntegrationInfo(
          label = it.label,
          text = it.text,
          link = it.link,
        )
      },
    )
  }
}
