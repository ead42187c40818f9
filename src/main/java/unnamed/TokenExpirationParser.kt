package unnamed

import com.garrotia.core.exception.ParsingException

interface TokenExpirationParser {
  /**
   * Parse token expiration time
   * @param accessToken access token
   * @return the time at which the token expires
   */
  @Throws(ParsingException::class)
  fun parseExpiration(accessToken: String): Long
}
