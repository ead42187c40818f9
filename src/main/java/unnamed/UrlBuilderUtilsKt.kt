/*
 * Renders a URLBuilder as text and converts its encoded path between a segment list and a single
 * string. appendTo writes the scheme, then chooses a layout by scheme name: file and mailto have
 * short forms, and other schemes get ://, authority, path with query, and an optional fragment.
 */
package unnamed

import io.ktor.http.ROOT_PATH
import io.ktor.http.appendUrlFullPath
import io.ktor.http.appendUserAndPassword

public fun appendUrlTo(url: URLBuilder, buffer: Appendable): Appendable = url.appendTo(buffer)

private fun <A : Appendable> URLBuilder.appendTo(out: A): A =
    out.apply {
        append(protocol.name)
        when (protocol.name) {
            "file" -> appendFilePath(host, getEncodedPathString())
            "mailto" -> appendMailtoAuthority(getEncodedUserAndPassword(), host)
            else -> {
                append("://")
                append(getAuthority())
                appendUrlFullPath(getEncodedPathString(), encodedParameters, trailingQuery)
                if (fragment.isNotEmpty()) {
                    append('#')
                    append(fragment)
                }
            }
        }
    }

private fun Appendable.appendFilePath(host: String, encodedPathString: String) {
    append("://")
    append(host)
    if (!encodedPathString.startsWith('/')) append('/')
    append(encodedPathString)
}

/**
 * Writes the encoded user part and host straight after the colon, with no slashes.
 */
private fun Appendable.appendMailtoAuthority(encodedUserAndPassword: String, host: String) {
    append(":")
    append(encodedUserAndPassword)
    append(host)
}

public fun URLBuilder.getAuthority(): String = buildString {
    append(getEncodedUserAndPassword())
    append(host)
    // With http, port 80 adds nothing and 8080 adds :8080; port 0 counts as unset.
    if (port != 0 && port != protocol.defaultPort) {
        append(":")
        append(port.toString())
    }
}

public fun URLBuilder.getEncodedUserAndPassword(): String = buildString {
    appendUserAndPassword(encodedUser, encodedPassword)
}

public fun URLBuilder.getEncodedPathString(): String {
    return encodedPathSegments.joinPathSegments()
}

public fun URLBuilder.setEncodedPathString(value: String) {
    // Splitting /a/b gives an empty first segment followed by a and b.
    encodedPathSegments = when {
        value.isBlank() -> emptyList()
        value == "/" -> ROOT_PATH
        else -> value.split('/').toMutableList()
    }
}

/**
 * Inverse of the split: one empty segment prints as /, and empty, a, b print /a/b.
 */
private fun List<String>.joinPathSegments(): String = when {
    isEmpty() -> ""
    size == 1 -> first().ifEmpty { "/" }
    else -> joinToString("/")
}
