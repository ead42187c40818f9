/*
 * A singleton VoicemailTranscriptionsBuilder block; calling invoke leaves the passed builder as it
 * was.
 */
package com.garrotia.api.graphql

import unnamed.VoicemailTranscriptionsBuilder

internal object GetVoicemailTranscriptionsQueryData1 :
        Function1<VoicemailTranscriptionsBuilder, Unit> {
    override fun invoke(builder: VoicemailTranscriptionsBuilder) {
        // Empty builder block: configures nothing.
    }
}
