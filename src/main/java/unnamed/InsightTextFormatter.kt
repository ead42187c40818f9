package unnamed

import com.garrotia.callinsight.VisibilityPriority
import com.garrotia.entity.IntegrationType

internal class InsightTextFormatter : EntityMapper2 {

    override fun map(entity: Integration): IntegrationViewState? {
        // Returns null when the entity has no integrations. Only the first one is mapped.
        val integrationInfo = entity.integrations.firstOrNull()
        return integrationInfo?.let {
            // Reads the same first integration as it. Local contacts get the contacts icon and
            // MAX priority; others get no icon resource and NORMAL priority.
            val isLocal = entity.integrations[0].integrationTitle.type == IntegrationType.LOCAL_CONTACT
            IntegrationViewState(
                integrationLink = it.integrationTitle.link,
                integrationName = it.integrationName,
                integrationIconPath = it.integrationIcon,
                integrationIconRes = if (isLocal) R.drawable.ic_contacts else null,
                listContent = it.integrationInfoHolder.map { info ->
                    CallInsightItem(
                        title = info.title,
                        text = info.description,
                        link = info.link
                    )
                },
                visibilityPriority = if (isLocal) VisibilityPriority.MAX else VisibilityPriority.NORMAL,
                integrationType = it.integrationTitle.type
            )
        }
    }
}
