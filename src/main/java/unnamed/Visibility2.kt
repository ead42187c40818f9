/*
 * Base class for named visibilities. toString always returns the name, normalize returns the
 * object itself unless overridden, and comparison is handed to VisibilityComparator.
 */
package unnamed

public abstract class Visibility2(

    public open val name: String,

    public val enabled: Boolean
) {
    public open fun normalize(): Visibility2 = this

    public open fun compareWhenEnabled(visibility: Visibility2): Int? = VisibilityComparator.compare(this, visibility)

    public final override fun toString(): String = name
}
