package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractNullabilityChecker
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

object SubtypeChecker {

    /** Checks whether the lower bound of [type] has a not-null supertype. */
    fun isSubtypeOfAny(type: AbstractSimpleType): Boolean {
        // A flexible type is reduced to its lower bound before the search for a not-null
        // supertype.
        return AbstractNullabilityChecker.hasNotNullSupertype(
            TypeCheckerStates.create(false, true),
            type.lowerIfFlexible(),
            TypeCheckerState.SupertypesPolicy.LowerIfFlexible,
        )
    }
}
