/*
 * Converts the source-app part of a phone-contact fragment to and from JSON. read walks the object
 * with selectName over RESPONSE_NAMES, stores each recognised value in a local, and then builds
 * the SourceApp. write emits the same seven names in the same order. Five string fields are
 * required; the logo and the app name may be null. The logo goes through PngFormatAdapter, wrapped
 * as a nullable object.
 */
package unnamed

import com.apollographql.apollo.api.json.JsonReader

object ExternalSourceAdapter : JsonAdapter<phoneContactResolverFragment.SourceApp> {
        /**
         * A name's position here is its branch number in read's when. The JSON names sourceAppID
         * and externalID map to the properties sourceAppId and externalId.
         */
        val RESPONSE_NAMES = ListFactory.listOf(
            "extractId",
            "sourceId",
            "sourceAppID",
            "externalLink",
            "externalID",
            "sourceAppLogo",
            "sourceAppName"
        )

        override fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): phoneContactResolverFragment.SourceApp {
            var extractId: String? = null
            var sourceId: String? = null
            var sourceAppID: String? = null
            var externalLink: String? = null
            var externalID: String? = null
            var sourceAppLogo: phoneContactResolverFragment.SourceAppLogo? = null
            var sourceAppName: String? = null
            // Runs until selectName gives an index outside 0 to 6, which leaves the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> extractId = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    1 -> sourceId = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    2 -> sourceAppID = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    3 -> externalLink = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    4 -> externalID = Adapters.StringAdapter.read(reader, customScalarAdapters)
                    // The nullable wrapper turns a JSON null into a null logo, and obj reads the
                    // nested object with PngFormatAdapter.
                    5 -> sourceAppLogo = Adapters
                        .nullable(Adapters.obj(PngFormatAdapter))
                        .read(reader, customScalarAdapters)
                    6 -> sourceAppName = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each required field still null after the loop is replaced by what
            // JsonReaderErrors.inputTypeError returns for its JSON name. The logo and app name
            // pass through even when null.
            return phoneContactResolverFragment.SourceApp(
                extractId = extractId ?: JsonReaderErrors.inputTypeError(reader, "extractId"),
                sourceId = sourceId ?: JsonReaderErrors.inputTypeError(reader, "sourceId"),
                sourceAppId = sourceAppID ?: JsonReaderErrors.inputTypeError(reader, "sourceAppID"),
                externalLink = externalLink ?: JsonReaderErrors.inputTypeError(reader, "externalLink"),
                externalId = externalID ?: JsonReaderErrors.inputTypeError(reader, "externalID"),
                sourceAppLogo = sourceAppLogo,
                sourceAppName = sourceAppName
            )
        }

        /**
         * Writes the names in RESPONSE_NAMES order, each followed by its value through the same
         * adapter that read uses.
         */
        override fun write(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: phoneContactResolverFragment.SourceApp,
        ) {
            writer.name("extractId")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.extractId)

            writer.name("sourceId")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.sourceId)

            writer.name("sourceAppID")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.sourceAppId)

            writer.name("externalLink")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.externalLink)

            writer.name("externalID")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.externalId)

            writer.name("sourceAppLogo")
            // Uses the same nullable wrapper as read, so a null logo is written as JSON null.
            Adapters.nullable(Adapters.obj(PngFormatAdapter)).write(writer, customScalarAdapters, value.sourceAppLogo)

            writer.name("sourceAppName")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.sourceAppName)
        }
    }
