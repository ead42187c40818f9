/*
 * Turns declaration descriptors into Kotlin reflection callables tied to one declaration
 * container. Functions become KFunctionImpl. A property becomes one of six property classes,
 * chosen by whether it is a var and by how many receivers it has.
 */
package unnamed

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError

/**
 * Every callable built here is tied to container, the declaration container the descriptors belong
 * to. The visitor's Unit data argument carries nothing.
 */
open class CallableCreator(val container: KDeclarationContainerImpl) : EmptyDescriptorVisitor<KCallableImpl<*>, Unit>() {
    override fun visitFunction(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.e, data: Unit): KCallableImpl<*> {
        return KFunctionImpl(container, descriptor)
    }

    /**
     * Counts one receiver for an extension receiver and one for a dispatch receiver, giving 0, 1
     * or 2. The count picks the numbered class. For example, a var extension property declared
     * inside a class has both receivers, so the count is 2 and it becomes KMutableProperty2Impl.
     */
    override fun visitProperty(descriptor: PropertyDeclaration, data: Unit): KCallableImpl<*> {
        val kCallableImpl: KCallableImpl<*>
        val receiverParameters: Int
        if (descriptor.extensionReceiverParameter != null) {
            receiverParameters = 1
        } else {
            receiverParameters = 0
        }
        var boundReceivers: Int = receiverParameters
        if (descriptor.dispatchReceiverParameter != null) {
            boundReceivers = boundReceivers + 1
        }
        if (descriptor.isVar) {
            if (boundReceivers == 0) {
                kCallableImpl = KMutableProperty0Impl(container, descriptor)
            } else if (boundReceivers == 1) {
                kCallableImpl = KMutableProperty1Impl(container, descriptor)
            } else {
                // Any count other than 0, 1 or 2 is rejected with an internal reflection error
                // naming the descriptor.
                if (boundReceivers != 2) {
                    throw KotlinReflectionInternalError("Unsupported property: " + descriptor)
                }
                kCallableImpl = KMutableProperty2Impl(container, descriptor)
            }
        } else if (boundReceivers == 0) {
            kCallableImpl = KProperty0Impl(container, descriptor)
        } else if (boundReceivers == 1) {
            kCallableImpl = KProperty1Impl(container, descriptor)
        } else {
            if (boundReceivers != 2) {
                throw KotlinReflectionInternalError("Unsupported property: " + descriptor)
            }
            kCallableImpl = KProperty2Impl(container, descriptor)
        }
        return kCallableImpl
    }
}
