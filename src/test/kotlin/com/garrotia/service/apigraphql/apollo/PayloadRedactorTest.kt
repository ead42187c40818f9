/*
 * Checks the GraphQL payload redactor with the send-message mapping from GraphqlServiceModule. The
 * same request body is redacted once under the SendMessage operation name and once under another
 * name, and only the first has its text masked.
 */
package com.garrotia.service.apigraphql.apollo

import com.garrotia.core.logger.Severity
import com.garrotia.service.apigraphql.di.GraphqlServiceModule
import com.garrotia.service.apigraphql.okhttp.interceptor.RedactSource
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.GatewayLogger
import unnamed.LoggerConfig
import unnamed.PayloadRedactor

/** The text of a sent message is masked before the GraphQL call is logged; other operations keep theirs. */
class PayloadRedactorTest {
    /**
     * The redactor gets the module's own send-message mapping, so the test follows whichever
     * fields that mapping names.
     */
    private val redactor = PayloadRedactor(GatewayLogger(LoggerConfig(Severity.ERROR), { emptySet() }), GraphqlServiceModule().sendMessageMapping(), Gson())

    @Test
    fun onlyTheSentMessageTextIsMasked() {
        val request = """{"operationName":"SendMessage","variables":{"input":{"text":"see you at noon","lineId":"12"}}}"""

        // The operation name passed here, not the operationName inside the body, is the only thing
        // that differs between the two calls.
        val sent = redactor.redact(request, RedactSource.REQUEST, "SendMessage").toString()
        val other = redactor.redact(request, RedactSource.REQUEST, "GetTags").toString()

        // lineId "12" must stay readable while the text is replaced by REDACTED.
        assertTrue(sent.contains("REDACTED") && sent.contains("\"12\""))
        assertFalse(sent.contains("see you at noon"))
        assertTrue(other.contains("see you at noon"))
    }
}
