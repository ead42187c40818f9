/*
 * UTF-8, the charset named for the database password's text.
 */
package unnamed

import java.nio.charset.Charset

object DatabaseCharsets {
    val passwordCharset: Charset = Charsets.UTF_8
}
