/*
 * Extension functions on CamelUnderscoreUtils that get member scopes by passing the receiver to
 * ScopeProvider.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * Forwards the substitution and refiner unchanged, so ScopeProvider builds the resulting scope.
 */
fun CamelUnderscoreUtils.getSubstitutedMemberScope(
    typeSubstitution: TypeSubstitution,
    kotlinTypeRefiner: KotlinTypeRefiner
): MemberScope =
    ScopeProvider.substitutedMemberScope(this, typeSubstitution, kotlinTypeRefiner)

fun CamelUnderscoreUtils.getRefinedMemberScope(kotlinTypeRefiner: KotlinTypeRefiner): MemberScope =
    ScopeProvider.refinedMemberScope(this, kotlinTypeRefiner)
