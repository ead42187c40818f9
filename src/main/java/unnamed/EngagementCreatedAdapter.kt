/*
 * Converts the engagement-created subscription payload to and from JSON. The outer adapter handles
 * the single top-level field and hands its object to the nested fields adapter, which maps the
 * engagement and the recipient list. The engagement is built from a type name plus eight optional
 * fragments. The positions of those fragments must match between the construct lambda and the
 * extract lambda.
 */
package unnamed

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

import com.garrotia.api.graphql.OnWorkspaceEngagementCreatedSubscription
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object EngagementCreatedAdapter : Adapter<OnWorkspaceEngagementCreatedSubscription.Data> {
  /**
   * selectName returns the index of the matched name in this list, so 0 in fromJson means this
   * field.
   */
  val responseNames: List<String> = listOf("onGarrotiaWorkspaceEngagementCreated")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OnWorkspaceEngagementCreatedSubscription.Data
  ) {
    writer.name("onGarrotiaWorkspaceEngagementCreated")
    Adapters.nullable(Adapters.obj(OnGarrotiaWorkspaceEngagementCreatedAdapter))
        .toJson(writer, customScalarAdapters, value.onGarrotiaWorkspaceEngagementCreated)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnWorkspaceEngagementCreatedSubscription.Data {
    var onGarrotiaWorkspaceEngagementCreated:
        OnWorkspaceEngagementCreatedSubscription.OnGarrotiaWorkspaceEngagementCreated? = null

    // Any selectName result other than 0 ends the loop, so when the key is absent the field stays
    // null.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> onGarrotiaWorkspaceEngagementCreated =
            Adapters.nullable(Adapters.obj(OnGarrotiaWorkspaceEngagementCreatedAdapter))
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OnWorkspaceEngagementCreatedSubscription.Data(onGarrotiaWorkspaceEngagementCreated =
        onGarrotiaWorkspaceEngagementCreated)
  }
}

object OnGarrotiaWorkspaceEngagementCreatedAdapter : FieldsAdapter<OnWorkspaceEngagementCreatedSubscription.OnGarrotiaWorkspaceEngagementCreated>() {
  /**
   * The list index fixes each fragment's slot: f[0] is the call fragment through f[7] the
   * branch-out child. The extract lambda below lists them in the same order, so reordering one
   * side alone would cast fragments into the wrong constructor parameters.
   */
  private val engagement = EngagementFragmentsAdapter(
    { t, f ->
      OnWorkspaceEngagementCreatedSubscription.Engagement(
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

  override val fields = listOf<ObjectField<OnWorkspaceEngagementCreatedSubscription.OnGarrotiaWorkspaceEngagementCreated>>(
    ObjectField("engagement", engagement.obj(true)) { it.engagement },
    ObjectField("recipients", com.apollographql.apollo.api.StringAdapter.list()) { it.recipients },
  )

  /**
   * Both values are looked up by the same names used in fields above, through req with the reader
   * passed along.
   */
  override fun build(values: Map<String, Any?>, reader: JsonReader) =
    OnWorkspaceEngagementCreatedSubscription.OnGarrotiaWorkspaceEngagementCreated(values.req("engagement", reader), values.req("recipients", reader))
}
