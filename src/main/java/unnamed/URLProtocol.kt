package unnamed

/**
 * URL protocol.
 *
 * @property name `lower-cased` string name of protocol.
 * @property defaultPort default port or `0` if it is not well-known protocol.
 */
public class URLProtocol(name: String, public val defaultPort: Int) {
 public companion object {
  /**
   * Well-known HTTP protocol (default port is `80`).
   */
  public val HTTP: URLProtocol = URLProtocol("http", 80)

  /**
   * Well-known HTTP-Secure protocol (default port is `443`).
   */
  public val HTTPS: URLProtocol = URLProtocol("https", 443)

  /**
   * Well-known Web Sockets protocol (default port is `80`).
   */
  public val WS: URLProtocol = URLProtocol("ws", 80)

  /**
   * Well-known Web Sockets Secure protocol (default port is `443`).
   */
  public val WSS: URLProtocol = URLProtocol("wss", 443)

  /**
   * Well-known SOCKS protocol (default port is `1080`).
   */
  public val SOCKS: URLProtocol = URLProtocol("socks", 1080)

  /**
   * Known protocols by name.
   */
  public val byName: Map<String, URLProtocol> =
      listOf(HTTP, HTTPS, WS, WSS, SOCKS).associateBy { it.name }

  /**
   * Lookup protocol by its [name] or create a new one with default port `0`.
   */
  public fun createOrDefault(name: String): URLProtocol {
   val lowerCasedName = TextCase.toLowerCase(name)
   // The name is lower-cased before the lookup, so "HTTP" resolves to HTTP. Unknown names get a
   // new instance with port 0 on every call.
   return byName[lowerCasedName] ?: URLProtocol(lowerCasedName, 0)
  }
 }

 public val name: String

 init {
  // Throws IllegalArgumentException unless every character passes CharCase.isLowerCase. An empty
  // name passes.
  require(name.all { CharCase.isLowerCase(it) }) { "All characters should be lower case" }

  this.name = name
 }

 /**
  * Name and defaultPort both count, so URLProtocol("http", 8080) is not equal to HTTP.
  */
 override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other !is URLProtocol) return false

  if (name != other.name) return false
  if (defaultPort != other.defaultPort) return false

  return true
 }

 override fun hashCode(): Int {
  var result = name.hashCode()
  result = 31 * result + defaultPort.hashCode()
  return result
 }

 override fun toString(): String = "URLProtocol(name=$name, defaultPort=$defaultPort)"
}
