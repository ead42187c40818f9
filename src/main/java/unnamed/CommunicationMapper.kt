/*
 * Turns insight data into Integration objects that expire one minute after the time read from the
 * injected Clock. Remote integrations are mapped entry by entry through IntegrationDataMapper. A
 * local contact becomes a single IntegrationData whose info rows come from its avatar, emails and
 * displayed name, with titles taken from Context string resources.
 */
package unnamed

import android.content.Context
import com.garrotia.core.extensions.getDisplayedName
import com.garrotia.entity.IntegrationType
import com.garrotia.service.api.model.insight.RemoteIntegration
import java.time.Clock
import java.util.concurrent.TimeUnit

internal class CommunicationMapper(
    private val mapper: IntegrationDataMapper,
    private val clock: Clock,
    private val context: Context,
) : InsightItemMapper {
    public override fun buildIntegrationItem(remote: RemoteIntegration): Integration {
        val communicationId = remote.data.communicationId
        val datas = remote.data.list.map { ns -> mapper.map(ns) }
        // Expiry is now plus 60,000 ms; a clock reading of 1,000 gives expireAtTime 61,000.
        val expireAt = clock.millis() + ONE_MINUTE_MILLIS
        return Integration(
            integrations = datas,
            communicationId = communicationId,
            expireAtTime = expireAt
        )
    }

    public override fun buildCallItem(communicationId: String, localContact: LocalContact): Integration {
        val integrationDataTypes = mutableListOf<IntegrationInfo>()
        // Only a non-null avatar adds a row; inserting at index 0 keeps it first.
        localContact.avatar?.let { avatar ->
            integrationDataTypes.add(0, IntegrationInfo(context.getString(R.string.organization_title), avatar))
        }
        // One row per email in list order; a null label becomes an empty title.
        integrationDataTypes.addAll(localContact.emails.map { email ->
            IntegrationInfo(title = email.label.orEmpty(), description = email.address)
        })
        // The last row puts getDisplayedName() under the phone number title.
        integrationDataTypes.add(
            IntegrationInfo(context.getString(R.string.phone_number_title), localContact.getDisplayedName())
        )
        // The title links to contactUri and is typed LOCAL_CONTACT; the first argument is passed
        // as null.
        val currentData = IntegrationData(
            null,
            integrationTitle = IntegrationTitle(
                link = localContact.contactUri,
                description = context.getString(R.string.local_contact),
                type = IntegrationType.LOCAL_CONTACT
            ),
            integrationName = "local_contact",
            integrationInfoHolder = integrationDataTypes
        )
        val expireAt = clock.millis() + ONE_MINUTE_MILLIS
        return Integration(
            integrations = listOf(currentData),
            communicationId = communicationId,
            expireAtTime = expireAt
        )
    }

    private companion object {
        /**
         * 60,000 ms, used by both builders.
         */
        private val ONE_MINUTE_MILLIS: Long = TimeUnit.MINUTES.toMillis(1L)
    }
}
