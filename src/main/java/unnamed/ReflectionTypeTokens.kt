/*
 * Defines one top-level value, an instance of an anonymous subtype of a.a_2 parameterized with
 * BaseFeature.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.a

internal val typeToken: a.a_2<BaseFeature> = object : a.a_2<BaseFeature> {}
