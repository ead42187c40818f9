/*
 * Takes the middle segment of a three-part JWT, maps it with Android's URL-safe Base64 flag,
 * parses it as JSON and returns its expiration timestamp in milliseconds.
 */
package unnamed

import android.util.Base64
import com.garrotia.core.exception.ParsingException
import com.garrotia.service.common.api.model.token.RemoteJwtTwilioAccessToken

internal class JwtExpirationParser(
  private val gson: JsonConverter,
  private val base64: StringFlagMapper
) : TokenExpirationParser {

  override fun parseExpiration(accessToken: String): Long {
    val chunks = accessToken.split('.')
    if (chunks.size != 3) {
      throw ParsingException("invalid JWT format")
    }
    try {
      val payload = base64.map(chunks[1], Base64.URL_SAFE)
      val exp: Long

      try {
        exp = gson.fromJson<RemoteJwtTwilioAccessToken>(payload, RemoteJwtTwilioAccessToken::class.java)
          .expirationTimestamp
      } catch (e: Exception) {
        throw ParsingException("error during JWT parsing: ${e.message}")
      }

      if (exp == 0L) {
        throw ParsingException("error during JWT parsing")
      }

      // JWT exp is in seconds, so an exp of 1200 returns 1200000.
      return exp * 1000
    } catch (e: Exception) {
      // Every failure, including the ParsingExceptions thrown above, is rethrown as a new
      // ParsingException that keeps only the message.
      throw ParsingException(e.message)
    }
  }
}
