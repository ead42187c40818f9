/*
 * A TypeSource that also exposes its reflective Java Type.
 */
package unnamed

import java.lang.reflect.Type

public interface TypeProvider : TypeSource {
    public val javaType: Type
}
