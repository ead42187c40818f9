/*
 * Tests a KotlinType with Kotlin reflection's internal helpers. Since && binds tighter than ||,
 * the final check being true makes the result true whatever the others return.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.d
import kotlin.reflect.jvm.internal.impl.types.p

public fun KotlinType.isSupportedType(): Boolean = (d.s0(this) || isSpecialType(this)) &&
    !p.l(this) || d.v0(this)
