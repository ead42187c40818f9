/*
 * Describes one GraphQL query that fetches the license list for a user ID and gives Apollo what it
 * needs to run it. That is the query text, a fixed id, a writer for the single variable, and an
 * adapter that reads the reply into Data, UserLicenses and License.
 */
package com.garrotia.api.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter

import unnamed.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import unnamed.GetUserLicensesDataAdapter
import com.apollographql.apollo.api.json.JsonWriter
import unnamed.UserIdVariableAdapter

data class GetUserLicensesQuery(val userId: String) : Query<GetUserLicensesQuery.Data  > {

    override fun document(): String { return GetUserLicensesCompanion.document() }

    override fun name(): String { return "GetUserLicenses" }

    override fun id(): String = "aa8b9271ba9b9340396f273134a72ccfda4e6d6db05ddc717ded81e6b58727ba"

    /**
     * Passes this instance so UserIdVariableAdapter can read userId and write it as the $userId
     * variable.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean )  {
        UserIdVariableAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }


    override fun adapter(): Adapter<GetUserLicensesQuery.Data  > { return Adapters.obj(GetUserLicensesDataAdapter) }

    override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  
    companion object GetUserLicensesCompanion  {
        fun document(): String {
            return "query GetUserLicenses(\$userId: String!) { userLicenses(userId: \$userId) { licenses { active name } } }"
        }
    }

    /**
     * userLicenses is nullable, so callers must handle a reply without a license block, while the
     * licenses list and each license's active and name fields are non-null.
     */
    data class Data(
        val userLicenses: UserLicenses?,
        ) : Query.Data {

    }
    data class UserLicenses(
        val licenses: List<License >,
    ) {

    }
    data class License(
        val active: Boolean,
        val name: String,
    ) {

    }
}
