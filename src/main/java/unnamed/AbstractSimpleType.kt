/*
 * Base for simple types whose unwrap returns the instance itself; subclasses return copies with
 * changed nullability, checker mode or substitution.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

abstract class AbstractSimpleType : BaseKotlinType() {
    final override fun unwrap(): AbstractSimpleType = this

    abstract fun withNullability(nullable: Boolean): AbstractSimpleType
    abstract fun withCheckerMode(checkerMode: KotlinTypeRefiner): AbstractSimpleType
    abstract fun withSubstitution(substitutor: TypeAttributes): AbstractSimpleType
}
