/*
 * Turns compiler-generated callable references into reflection objects. Each function or property
 * reference becomes the matching KFunctionImpl or property Impl, built from its container, name
 * and signature. Class and package lookups, and types for class-based classifiers, go to CachesKt.
 * Lambda rendering falls back to the base factory when the reflected chain gives nothing.
 */
package unnamed

import java.util.Collections

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.MutablePropertyReference2
import kotlin.jvm.internal.PropertyReference0
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.PropertyReference2
import kotlin.reflect.jvm.ReflectLambdaKt
import kotlin.reflect.jvm.internal.CachesKt
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer

open class ReflectionFactory : BaseReflectionFactory() {
    companion object {
        // Falls back to the shared empty container when the owner is not a reflection container.
        @JvmStatic
        fun CallableReference.getContainer(): KDeclarationContainerImpl = when (val cached = owner) {
            is KDeclarationContainerImpl -> cached
            else -> kotlin.reflect.jvm.internal.a.g
        }
    }

    /**
     * The bound receiver is passed on, so a reference such as obj::method stays bound to obj in
     * the resulting function.
     */
    override fun function(referenceCasted: FunctionReference): ReflectedFunction =
        KFunctionImpl(
            referenceCasted.getContainer(), referenceCasted.name, referenceCasted.signature,
            referenceCasted.boundReceiver
        )

    override fun getOrCreateKotlinClass(javaClass: Class<*>): ReflectedClass = CachesKt.c(javaClass)

    /**
     * className is not used; the result depends only on javaClass.
     */
    override fun getOrCreateKotlinPackage(javaClass: Class<*>, className: String): ReflectedContainer =
        CachesKt.d(javaClass)

    /**
     * Mutable and read-only references with zero or one receiver are built the same way and differ
     * only in the Impl class.
     */
    override fun mutableProperty0(referenceCasted: MutablePropertyReference0): ReflectedMutableProperty0 =
        KMutableProperty0Impl<Any?>(
            referenceCasted.getContainer(), referenceCasted.name, referenceCasted.signature,
            referenceCasted.boundReceiver
        )

    override fun mutableProperty1(referenceCasted: MutablePropertyReference1): ReflectedMutableProperty1 =
        KMutableProperty1Impl<Any?, Any?>(
            referenceCasted.getContainer(), referenceCasted.name, referenceCasted.signature,
            referenceCasted.boundReceiver
        )

    /**
     * Two-receiver properties get no bound receiver, unlike the zero- and one-receiver kinds.
     * property2 below does the same.
     */
    override fun mutableProperty2(referenceCasted: MutablePropertyReference2): ReflectedMutableProperty2 =
        KMutableProperty2Impl<Any?, Any?, Any?>(referenceCasted.getContainer(), referenceCasted.name, referenceCasted.signature)

    override fun property0(referenceCasted: PropertyReference0): ReflectedProperty0 =
        KProperty0Impl<Any?>(
            referenceCasted.getContainer(), referenceCasted.name, referenceCasted.signature,
            referenceCasted.boundReceiver
        )

    override fun property1(referenceCasted: PropertyReference1): ReflectedProperty1 =
        KProperty1Impl<Any?, Any?>(
            referenceCasted.getContainer(), referenceCasted.name, referenceCasted.signature,
            referenceCasted.boundReceiver
        )

    override fun property2(referenceCasted: PropertyReference2): ReflectedProperty2 =
        KProperty2Impl<Any?, Any?, Any?>(referenceCasted.getContainer(), referenceCasted.name, referenceCasted.signature)

    /**
     * Each step of the chain may give null. If ReflectLambdaKt.a(f),
     * ReflectionUtil.asKFunctionImpl or the rendering step gives null, the inherited
     * renderLambdaToString is used instead.
     */
    override fun renderLambdaToString(f: FunctionWithArity): String = ReflectLambdaKt.a(f)
        ?.let(ReflectionUtil::asKFunctionImpl)
        ?.let { ReflectionObjectRenderer.e(it.x()) }
        ?: super.renderLambdaToString(f)

    /**
     * A Lambda goes through the same path as any FunctionWithArity, so both renderings always
     * agree.
     */
    override fun renderLambda(lambda: Lambda<*>): String = renderLambdaToString(lambda)

    /**
     * Classifiers backed by a Java class go to CachesKt.a with their jClass. Any other classifier
     * is built by ClassifierTypes.createType, with an empty list as its fourth argument.
     */
    override fun typeOf(g: ReflectedClassifier, arguments: MutableList<ReflectedTypeProjection>, isMutable: Boolean): ReflectedType {
        return when (g) {
            is ClassBasedContainer -> CachesKt.a(g.jClass, arguments, isMutable)
            else -> ClassifierTypes.createType(g, arguments, isMutable, Collections.emptyList())
        }
    }
}
