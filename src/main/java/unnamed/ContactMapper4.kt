package unnamed

import com.garrotia.callinsight.VisibilityPriority
import com.garrotia.entity.IntegrationType

internal class ContactMapper4 : EntityMapper2 {

    override fun map(entity: Integration): IntegrationViewState? {
        // Returns null when the entity has no infos. Only the first info is mapped.
        val integrationInfo = entity.infos.firstOrNull()
        return integrationInfo?.let {
            // Reads the same first info as it. Local contacts get the company icon and MAX
            // priority; others get no company icon and NORMAL priority.
            val isLocal = entity.infos[0].details.integrationType == IntegrationType.LOCAL_CONTACT
            IntegrationViewState(
                firstName = it.details.firstName,
                lastName = it.details.lastName,
                logoUrl = it.logoUrl,
                companyUrl = if (isLocal) Icons.Company else null,
                entries = it.entries.map { info ->
                    CallInsightItem(
                        label = info.label,
                        texts = info.texts,
                        action = info.action
                    )
                },
                visibilityPriority = if (isLocal) VisibilityPriority.MAX else VisibilityPriority.NORMAL,
                integrationType = it.details.integrationType
            )
        }
    }
}
