/*
 * Holds the typed data of one workspace conversation fragment from a GraphQL response:
 * identifiers, status, assigned teammates, line, external contact and number, the latest
 * engagement per channel, timestamps and optional WhatsApp metadata. Related entities are nested
 * data classes that pair a __typename with a reusable fragment; nullable properties may be absent,
 * while non-null ones such as line, external, externalNumber, status and createdAt are always
 * present.
 */
package unnamed

import com.apollographql.apollo.api.Fragment

import com.garrotia.api.graphql.type.GarrotiaWorkspaceConversationStatus
import java.util.Date

data class WorkspaceConversationFragment(
  val conversationId: String,
  val assigned: Assigned?,
  val engagementToDisplay: EngagementToDisplay?,
  val lastMessageEngagement: LastMessageEngagement?,
  val lastSmsMmsEngagement: LastSmsMmsEngagement?,
  val lastWhatsappEngagement: LastWhatsappEngagement?,
  val line: Line,
  val external: External,
  val externalNumber: ExternalNumber,
  val status: GarrotiaWorkspaceConversationStatus,
  val lastTransitionAt: Date?,
  val createdAt: Date,
  val updatedAt: Date?,
  val closedAt: Date?,
  val metadata: Metadata?,
) : Fragment.Data {
  /**
   * The target teammate to is required, while by may be null.
   */
  data class Assigned(
    val by: By?,
    val to: To,
  )

  data class By(
    val __typename: String,
    val phoneTeammateResolverFragment: PhoneTeammateResolverFragment,
  )

  data class To(
    val __typename: String,
    val phoneTeammateResolverFragment: PhoneTeammateResolverFragment,
  )

  /**
   * Carries the __typename with two nullable fragments, one for message engagements and one for
   * call engagements.
   */
  data class EngagementToDisplay(
    val __typename: String,
    val messageEngagementFragment: MessageEngagementFragment?,
    val callEngagementFragment: CallEngagementFragment?,
  )

  data class LastMessageEngagement(
    val __typename: String,
    val onMessageEngagementResolver: OnMessageEngagementResolver,
  )

  data class LastSmsMmsEngagement(
    val __typename: String,
    val onMessageEngagementResolver: OnMessageEngagementResolver1,
  )

  data class LastWhatsappEngagement(
    val __typename: String,
    val onMessageEngagementResolver: OnMessageEngagementResolver2,
  )

  data class Line(
    val __typename: String,
    val lineResolverFragment: LineResolverFragment,
  )

  data class External(
    val __typename: String,
    val phoneContactResolverFragment: PhoneContactResolverFragment,
  )

  data class ExternalNumber(
    val __typename: String,
    val externalNumberFragment: ExternalNumberFragment,
  )

  data class Metadata(
    val whatsapp: Whatsapp?,
  )

  /**
   * Has the same shape as OnMessageEngagementResolver1 and OnMessageEngagementResolver2; the three
   * are distinct types used by LastMessageEngagement, LastSmsMmsEngagement and
   * LastWhatsappEngagement respectively.
   */
  data class OnMessageEngagementResolver(
    val entity: Entity?,
  )

  data class Entity(
    val __typename: String,
    val messageEngagementFragment: MessageEngagementFragment,
  )

  data class OnMessageEngagementResolver1(
    val entity: Entity1?,
  )

  data class Entity1(
    val __typename: String,
    val messageEngagementFragment: MessageEngagementFragment,
  )

  data class OnMessageEngagementResolver2(
    val entity: Entity2?,
  )

  data class Entity2(
    val __typename: String,
    val messageEngagementFragment: MessageEngagementFragment,
  )

  /**
   * customerServiceWindowClosingTime is nullable, so a null value means the response gave no
   * closing time.
   */
  data class Whatsapp(
    val customerServiceWindowClosingTime: Date?,
  )
}
