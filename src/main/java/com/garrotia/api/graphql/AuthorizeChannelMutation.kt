/*
 * Describes one GraphQL mutation that sends an AuthorizeChannelsInput and models its reply as a
 * tree of immutable classes. Data holds AuthorizeChannels, which holds a list of Authorization;
 * each Authorization may carry an OnPrivateChannel, which may carry an AuthPayload. The operation
 * object supplies the query text, name and id. It writes its variables through OperationSerializer
 * and reads the response through the adapter from adapter(). Each nested class mirrors one
 * selection level of the query text in the companion. Every class compares and hashes by value
 * over its own fields.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Adapter

import unnamed.AuthorizeChannelsAdapter
import unnamed.AuthorizeChannelsInput
import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.OperationSerializer

class AuthorizeChannelMutation(
  val input: AuthorizeChannelsInput
) : Mutation<AuthorizeChannelMutation.Data> {

  /**
   * The root is a field named "data" of type Mutation, which is the type the mutation keyword in
   * document() runs against.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun document(): String = Companion.document()

  override fun name(): String = "AuthorizeChannel"

  /**
   * A constant returned as is; nothing here derives it from document(), so editing the query text
   * leaves it unchanged.
   */
  override fun id(): String =
      "34960e109b29bb0445e37bb0ece213fc0f2e2cdd4c8c08aa2f7ea4c258c79036"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The whole operation is passed so the serializer can read input from it; withDefaultValues is
    // forwarded unchanged.
    OperationSerializer.serialize(writer, this,customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = Adapters.obj(AuthorizeChannelsAdapter, false)

  class Data(
    val authorizeChannels: AuthorizeChannels
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (authorizeChannels != other.authorizeChannels) return false

      return true
    }

    override fun hashCode(): Int {
      return authorizeChannels.hashCode()
    }

    override fun toString(): String = "Data(authorizeChannels=$authorizeChannels)"
  }

  /**
   * List equality is element by element and order sensitive, so the same authorizations in a
   * different order make two objects unequal; two empty lists are equal.
   */
  class AuthorizeChannels(
    val authorizations: List<Authorization>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthorizeChannels) return false

      if (authorizations != other.authorizations) return false

      return true
    }

    override fun hashCode(): Int {
      return authorizations.hashCode()
    }

    override fun toString(): String = "AuthorizeChannels(authorizations=$authorizations)"
  }

  /**
   * The query selects authorized and authPayload only inside the PrivateChannel type condition, so
   * for any other __typename the response has nothing to fill onPrivateChannel with.
   */
  class Authorization(
    val __typename: String,
    val onPrivateChannel: OnPrivateChannel?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Authorization) return false

      if (__typename != other.__typename) return false
      if (onPrivateChannel != other.onPrivateChannel) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // A null onPrivateChannel adds 0. For example, with no channel the hash is 31 *
      // __typename.hashCode(); Int overflow wraps silently.
      result = 31 * result + (onPrivateChannel?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "Authorization(__typename=$__typename, onPrivateChannel=$onPrivateChannel)"
  }

  class OnPrivateChannel(
    val authorized: Boolean,
    val authPayload: AuthPayload?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnPrivateChannel) return false

      if (authorized != other.authorized) return false
      if (authPayload != other.authPayload) return false

      return true
    }

    override fun hashCode(): Int {
      var result = authorized.hashCode()
      result = 31 * result + (authPayload?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OnPrivateChannel(authorized=$authorized, authPayload=$authPayload)"
  }

  class AuthPayload(
    val auth: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthPayload) return false

      if (auth != other.auth) return false

      return true
    }

    override fun hashCode(): Int {
      return auth.hashCode()
    }

    override fun toString(): String = "AuthPayload(auth=$auth)"
  }

  /**
   * Two operations are equal when their inputs are equal, whatever the response later holds.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthorizeChannelMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String = "AuthorizeChannelMutation(input=$input)"

  companion object {
    /**
     * The variable is declared AuthorizeChannelsInput!, matching the non-null input property; the
     * dollar sign is escaped so it stays literal text.
     */
    fun document(): String =
        "mutation AuthorizeChannel(\$input: AuthorizeChannelsInput!) { authorizeChannels(input: \$input) { authorizations { __typename ... on PrivateChannel { authorized authPayload { auth } } } } }"
  }
}
