/*
 * Apollo adapter for TeammateDetails.Data, whose __typename decides which fragment, if any, gets
 * filled. read takes __typename first. For each type condition that matches, it rewinds and lets
 * that fragment's adapter parse the whole object, and any fragment whose condition fails stays
 * null. toJson writes __typename and then whichever fragments are present.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object TeammateOrErrorAdapter : JsonAdapter<TeammateDetails.Data> {

    val FIELD_NAMES: List<String> = listOf("__typename")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): TeammateDetails.Data {
        var typename: String? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = Adapters.StringAdapter.read(reader, customScalarAdapters)
        }

        // A missing __typename fails with IllegalStateException, since both type conditions below
        // depend on it.
        check(typename != null) { "__typename was not found" }

        var teammateInfo: TeammateInfo? = null
        var resourceNotFound: ResourceNotFoundExceptionFragment? = null

        // Each condition is tested on its own, so with typename "PhoneTeammate" only this branch
        // runs and resourceNotFound stays null.
        if (TypeConditions.matches(
                TypeConditions.of("PhoneTeammate"),
                customScalarAdapters.falseVariables,
                typename,
                customScalarAdapters.deferredFragmentIdentifiers,
                null,
            )
        ) {
            // The loop above already consumed part of the object, and the fragment adapter needs
            // all of its fields, so the reader is rewound first.
            reader.rewind()
            teammateInfo = TeammateAdapter.read(reader, customScalarAdapters)
        }

        if (
            TypeConditions.matches(
                TypeConditions.of("ResourceNotFoundException"),
                customScalarAdapters.falseVariables,
                typename,
                customScalarAdapters.deferredFragmentIdentifiers,
                null,
            )
        ) {
            reader.rewind()
            resourceNotFound = ResourceNotFoundAdapter.read(reader, customScalarAdapters)
        }

        return TeammateDetails.Data(typename, teammateInfo, resourceNotFound)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TeammateDetails.Data,
    ) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        value.teammateInfo?.let { TeammateAdapter.toJson(writer, customScalarAdapters, it) }
        value.resourceNotFound?.let { ResourceNotFoundAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
