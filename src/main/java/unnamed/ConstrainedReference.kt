/*
 * Pairs ref with a constrain block applied on f and takes ref.b() as its id. Two instances are
 * equal only when their ref.b() values match and they hold the very same lambda instance, not
 * merely an equal one.
 */
package unnamed

import androidx.constraintlayout.compose.f
import androidx.constraintlayout.compose.g

class ConstrainedReference(val ref: g, val constrain: f.() -> Unit) : LayoutReference {
    override val id: Any = ref.b()

    override fun equals(other: Any?): Boolean =
        other is ConstrainedReference &&
            ref.b() == other.ref.b() &&
            constrain === other.constrain

    override fun hashCode(): Int = ref.b().hashCode() * 31 + constrain.hashCode()
}
