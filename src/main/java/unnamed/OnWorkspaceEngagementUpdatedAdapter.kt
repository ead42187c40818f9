/*
 * Converts the workspace engagement subscription payload between JSON and Apollo model objects.
 * The top-level adapter reads or writes the single onGarrotiaWorkspaceEngagementUpdated field and
 * delegates the nested object to the field adapter below, which declares engagement and recipients
 * as ObjectFields and assembles the model in build. Engagement decoding goes through
 * EngagementFragmentsAdapter with three lambdas: one builds the model from a typename and a
 * fragment list, one reads the typename back, and one lists the fragments in the same eight-slot
 * order for writing.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.OnWorkspaceEngagementUpdatedSubscription
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object OnWorkspaceEngagementUpdatedAdapter : Adapter<OnWorkspaceEngagementUpdatedSubscription.Data> {
  val RESPONSE_FIELDS = listOf(
    "onGarrotiaWorkspaceEngagementUpdated"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnWorkspaceEngagementUpdatedSubscription.Data {
    var _onGarrotiaWorkspaceEngagementUpdated: OnWorkspaceEngagementUpdatedSubscription.OnGarrotiaWorkspaceEngagementUpdated? = null

    while (true) {
      // Any result other than 0 ends the loop; if the field never appears, the local stays null
      // and the returned Data carries null.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> _onGarrotiaWorkspaceEngagementUpdated = Adapters.nullable(Adapters.obj(OnWorkspaceEngagementUpdated_OnGarrotiaWorkspaceEngagementUpdated_ResponseAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OnWorkspaceEngagementUpdatedSubscription.Data(
      onGarrotiaWorkspaceEngagementUpdated = _onGarrotiaWorkspaceEngagementUpdated
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnWorkspaceEngagementUpdatedSubscription.Data) {
    writer.name("onGarrotiaWorkspaceEngagementUpdated")
    Adapters.nullable(Adapters.obj(OnWorkspaceEngagementUpdated_OnGarrotiaWorkspaceEngagementUpdated_ResponseAdapter)).toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceEngagementUpdated)
  }
}

object OnWorkspaceEngagementUpdated_OnGarrotiaWorkspaceEngagementUpdated_ResponseAdapter : FieldsAdapter<OnWorkspaceEngagementUpdatedSubscription.OnGarrotiaWorkspaceEngagementUpdated>() {
  /**
   * Slots 0 to 7 must line up between the casts in the first lambda and the list in the third;
   * reordering only one side makes a cast fail or writes fragments into the wrong slots.
   */
  private val engagement = EngagementFragmentsAdapter(
    { t, f ->
      OnWorkspaceEngagementUpdatedSubscription.Engagement(
        t, f[0] as CallEngagementFragment?, f[1] as MessageEngagementFragment?, f[2] as ClosedEngagementFragment?,
        f[3] as ConversationReopenedEngagementFragment?, f[4] as UnassignEngagementFragment?, f[5] as AssignEngagementFragment?,
        f[6] as BranchOutEngagementFragment?, f[7] as BranchOutChildEngagementFragment?,
      )
    },
    { it.__typename },
    {
      listOf(
        it.callEngagementFragment, it.messageEngagementFragment, it.conversationClosedEngagementFragment, it.conversationReopenedEngagementFragment,
        it.unassignEngagementFragment, it.assignEngagementFragment, it.branchOutEngagementFragment, it.branchOutChildEngagementFragment,
      )
    },
  )

  /**
   * Each ObjectField pairs a JSON name with its value adapter and a getter that pulls that field
   * from the model when writing.
   */
  override val fields = listOf<ObjectField<OnWorkspaceEngagementUpdatedSubscription.OnGarrotiaWorkspaceEngagementUpdated>>(
    ObjectField("engagement", engagement.obj(true)) { it.engagement },
    ObjectField("recipients", com.apollographql.apollo.api.StringAdapter.list()) { it.recipients },
  )

  override fun build(values: Map<String, Any?>, reader: JsonReader) =
    OnWorkspaceEngagementUpdatedSubscription.OnGarrotiaWorkspaceEngagementUpdated(values.req("engagement", reader), values.req("recipients", reader))
}
