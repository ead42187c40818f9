/*
 * Declares an abstract set of extension queries over several model types, extending zY2.
 * Implementations supply every body, and nothing here holds state or requires a call order. Most
 * members are Boolean predicates or accessors. A few return or take the Kotlin type checker's
 * TypeVariance, CaptureStatus and TypeCheckerState values, which ties implementations to that
 * library's type-checking model.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

interface wY2 : zY2 {
    fun Q91.A(): List<JX2>

    fun tB.A0(): Boolean

    fun ku2.B(): Boolean

    /**
     * Index-taking members such as B0, K, O and T do no range checking here. Valid indices depend
     * on the implementation.
     */
    fun IX2.B0(index: Int): JX2

    fun ku2.C(): Boolean

    fun Q91.C0(value: Boolean): Q91

    fun VX2.D(): Int

    fun Q91.D0(): Boolean

    fun Q91.E(): ku2

    fun ku2.F0(): H70

    fun Q91.G(): Boolean

    fun Q91.I(): JX2

    fun sB.J(): JX2

    fun VX2.K(index: Int): jY2

    fun Q91.M(): Boolean

    fun ku2.N(): Boolean

    fun ku2.O(index: Int): JX2

    fun VX2.P(): Boolean

    fun VX2.R(): Boolean

    fun ku2.S(): ku2

    fun Q91.T(index: Int): JX2

    fun Q91.U(): Boolean

    fun ku2.V(target: VX2): List<ku2>

    fun Q91.W(): Boolean

    fun jY2.X(target: VX2): Boolean

    fun Q91.Y(): Int

    fun JX2.Z(): Boolean

    fun Q91.a(): ku2

    fun JX2.a0(): TypeVariance

    fun ku2.b(value: Boolean): ku2

    fun ku2.b0(): IX2

    fun ku2.c(): VX2

    fun ku2.c0(): Boolean

    fun Et0.d(): ku2

    fun tB.d0(): sB

    fun ku2.e(): Boolean

    fun VX2.e0(): List<jY2>

    fun ku2.f(): tB

    fun ku2.f0(): Boolean

    fun Et0.g(): ku2

    fun Q91.g0(): ku2

    fun tB.h(): Boolean

    fun VX2.h0(): Collection<Q91>

    fun IX2.i(): Int

    fun VX2.i0(): Boolean

    fun jY2.j(): List<Q91>

    fun ku2.j0(): Boolean

    fun Q91.k(): Boolean

    fun Q91.k0(): Boolean

    fun JX2.l(): Q91

    /**
     * The only member that is not an extension: it combines a list of Q91 into a single Q91.
     */
    fun l0(types: List<Q91>): Q91

    fun VX2.m(): Boolean

    fun Q91.m0(): Boolean

    /**
     * Produces a new ku2 from the receiver, parameterized by the Kotlin CaptureStatus given.
     */
    fun ku2.n(status: CaptureStatus): ku2

    fun Q91.n0(): Q91

    fun VX2.p(): Boolean

    fun Et0.p0(): bg0

    fun jY2.q(): TypeVariance

    fun tB.r(): Q91

    fun ku2.s(): Collection<Q91>

    fun tB.t(): CaptureStatus

    fun VX2.t0(other: VX2): Boolean

    fun Q91.u(): Boolean

    fun Q91.u0(): Et0

    fun Q91.v(): Boolean

    fun Q91.v0(): VX2

    fun ku2.w(): TypeCheckerState.b

    fun DY2.x(): jY2

    fun VX2.x0(): Boolean

    fun VX2.y(): jY2

    fun H70.y0(): ku2

    fun Et0.z(): X32

    fun VX2.z0(): Boolean
}
