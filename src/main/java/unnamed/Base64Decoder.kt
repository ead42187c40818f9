package unnamed

import android.util.Base64

/**
 * Decodes Base64 text with android.util.Base64 and the given flags (e.g. Base64.URL_SAFE), as
 * the JWT payload parser needs.
 */
internal class Base64Decoder : StringFlagMapper {
    override fun map(text: String, flags: Int): String = String(Base64.decode(text, flags))
}
