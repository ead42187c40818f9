/*
 * Defines the query that asks for the WhatsApp registration status of one number UUID and selects
 * only wabaId. Apollo reads document, name and id from it, writes numberUUID through
 * NumberUUIDVariableAdapter, and parses the reply into Data and GetWhatsappRegistrationStatus with
 * the adapter from adapter().
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.NumberUUIDVariableAdapter
import unnamed.WhatsappRegistrationStatusQueryAdapter

data class GetWhatsappRegistrationStatusQuery(val numberUUID: String) : Query<GetWhatsappRegistrationStatusQuery.Data  > {

    override fun document(): String { return GetWhatsappRegistrationStatusCompanion.document() }

    override fun name(): String { return "GetWhatsappRegistrationStatus" }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    /**
     * The same fixed id is returned for every instance, whatever numberUUID holds.
     */
    override fun id(): String = "42304dcc59e2c22ad1023cdc02159e5dd4ffa082676fb29e71dec1b42ace6bab"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean )  {
        NumberUUIDVariableAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }


    override fun adapter(): Adapter<GetWhatsappRegistrationStatusQuery.Data  > { return Adapters.obj(WhatsappRegistrationStatusQueryAdapter) }

  
    companion object GetWhatsappRegistrationStatusCompanion  {
        /**
         * The $numberUUID variable is declared String!, matching the non-null numberUUID
         * constructor property that serializeVariables writes.
         */
        fun document(): String {
            return "query GetWhatsappRegistrationStatus(\$numberUUID: String!) { getWhatsappRegistrationStatus(numberUUID: \$numberUUID) { wabaId } }"
        }
    }

    /**
     * The status object is declared non-nullable, but its wabaId may be null, so callers test
     * wabaId rather than the wrapper to see whether a value came back.
     */
    data class Data(
        val getWhatsappRegistrationStatus: GetWhatsappRegistrationStatus,
        ) : Query.Data {

    }
    data class GetWhatsappRegistrationStatus(
        val wabaId: String?,
    ) {

    }
}
