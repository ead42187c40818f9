/*
 * Declares one suspending operation that decodes a byte channel, using a charset, into a value of
 * the given type.
 */
package unnamed

import java.nio.charset.Charset

public interface BodyDecoder {
    public suspend fun decode(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any?
}
