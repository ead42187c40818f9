/*
 * Redacts fields of a request or response payload for a named operation, using JSONPath rules. The
 * payload is parsed with Gson into a JSONPath document. A blank payload, or one that fails to
 * parse, passes through as it was given. Each matching rule overwrites its path with the rule's
 * substitution, and the edited document is serialized back to a JSON string.
 */
package unnamed

import com.garrotia.service.apigraphql.okhttp.interceptor.RedactSource
import com.google.gson.Gson
import com.jayway.jsonpath.Configuration
import com.jayway.jsonpath.DocumentContext
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.spi.json.GsonJsonProvider

class PayloadRedactor(private val logger: Logger, private val config: RedactionConfig, gson: Gson) :
    RedactionProcessor {
    private val json: Configuration = Configuration.defaultConfiguration().jsonProvider(GsonJsonProvider(gson))
    override fun redact(payload: String?, source: RedactSource, operation: String?): Any? {
        var document: Any? = payload
        if (!payload.isNullOrBlank()) {
            val parsingResult = runCatching {
                JsonPath.using(json).parse(payload)
            }.onFailure {
                logger.warning("Unable to parse [$source] $operation", it)
            }
            // If parsing fails, the raw string stays in place, so no rule can edit it later.
            document = parsingResult.getOrNull() ?: payload
        }

        // Only the first config whose name matches applies, and with no match no rule runs.
        config.operations.firstOrNull {
            it.operation == operation
        }?.run {
            val selectorsToRedact: List<RedactRule> = when (source) {
                RedactSource.REQUEST -> request
                RedactSource.RESPONSE -> response
            }
            // Each rule fails alone: a bad path is logged and the remaining rules still run.
            selectorsToRedact.forEach { selector ->
                runCatching {
                    (document as? DocumentContext)?.set(selector.path, selector.substitution)
                }.onFailure { error ->
                    logger.warning("Unable to redact [${selector.path}] $operation", error)
                }
            }
        }

        // A non-document value, such as a null or blank payload, is returned as it was.
        return (document as? DocumentContext)?.jsonString() ?: document
    }
}
