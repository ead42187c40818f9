/*
 * Holds the data of a GraphQL line fragment: an entity that carries its __typename and an OnLine
 * record with the line's identity, phone number, recording and messaging settings, and states.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import com.garrotia.api.graphql.type.LineState
import com.garrotia.api.graphql.type.LineVerificationState

data class LineResolverFragment(
  val entity: Entity
) : Fragment.Data {
  data class Entity(
    val __typename: String,
    val onLine: OnLine
  )

  /**
   * Has the same shape as MediaType but is a separate type used only by WhatsappConfiguration,
   * while MediaType is used by MmsConfiguration.
   */
  data class MediaType1(
    val extension: List<String>,
    val maxSize: Int,
    val mimeType: String
  )

  data class MediaType(
    val extension: List<String>,
    val maxSize: Int,
    val mimeType: String
  )

  /**
   * Holds file-count and total-size limits together with a list of allowed media types, each with
   * its own extensions, mimeType and maxSize.
   */
  data class MmsConfiguration(
    val maxNumberOfFiles: Int,
    val mediaTypes: List<MediaType>,
    val totalSizeLimit: Int
  )

  data class WhatsappConfiguration(
    val maxNumberOfFiles: Int,
    val mediaTypes: List<MediaType1>,
    val totalSizeLimit: Int
  )

  /**
   * Only lineId, companyID, countryISOCode, isIVR, name and phoneNumber are non-null; every other
   * field may be null.
   */
  data class OnLine(
    val lineId: String,
    val activationState: String?,
    val agentsCounter: Int?,
    val allowInboundRecordingActions: Boolean?,
    val allowOutboundRecordingActions: Boolean?,
    val capabilities: List<String>?,
    val companyID: String,
    val countryISOCode: String,
    val createdAt: String?,
    val flowEditorEnabled: Boolean?,
    val inboundRecordingActivated: Boolean?,
    val isIVR: Boolean,
    val isOpen: Boolean?,
    val language: String?,
    val liveRecordingActivated: Boolean?,
    val mandatoryTaggingActivated: Boolean?,
    val mmsConfiguration: MmsConfiguration?,
    val whatsappConfiguration: WhatsappConfiguration?,
    val name: String,
    val newPurchasingFlowEnabled: Boolean?,
    val outboundRecordingActivated: Boolean?,
    val numberUUID: String?,
    val phoneNumber: String,
    val provider: String?,
    val providerName: String?,
    val smsEnabled: Boolean?,
    val state: LineState?,
    val verificationState: LineVerificationState?
  )
}
