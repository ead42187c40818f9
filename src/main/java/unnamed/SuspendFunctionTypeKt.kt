/*
 * Uses kotlin-reflect's internal descriptor API to turn a suspend function type into a plain
 * function type. The plain type takes an extra last parameter of a fake continuation interface and
 * returns nullable Any. The interface descriptor is built once, at top level, with a lock-based
 * storage manager. toSuspendFunctionType reads its type constructor, so the descriptor must be
 * fully set up before any call.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns

/**
 * Abstract interface descriptor with a single contravariant type parameter `T`, used as the
 * extra last parameter type in [toSuspendFunctionType].
 */
val FAKE_CONTINUATION_CLASS_DESCRIPTOR: MutableClassDescriptor = run {
    val storageManager = LockBasedStorageManager.e
    val descriptor = MutableClassDescriptor(
        EmptyPackageFragmentDescriptor(ErrorUtils.errorModule, kotlin.reflect.jvm.internal.impl.builtins.e.n),
        ClassKind.INTERFACE,
        false,
        false,
        kotlin.reflect.jvm.internal.impl.builtins.e.q.g(),
        SourceElement.NO_SOURCE,
        storageManager
    )
    // Modality, visibility and the type parameter are set before createTypeConstructor is called
    // last, so the type constructor is built from the finished descriptor.
    descriptor.setModality(Modality.ABSTRACT)
    descriptor.setVisibility(DescriptorVisibilities.PUBLIC)
    // T is the first and only type parameter, index 0, declared with IN_VARIANCE.
    descriptor.setTypeParameterDescriptors(
        listOf(
            TypeParameterDescriptorImpl.create(
                descriptor, Annotations.EMPTY, false, Variance.IN_VARIANCE,
                Name.identifier("T"), 0, storageManager
            )
        )
    )
    descriptor.createTypeConstructor()
    descriptor
}

/**
 * Builds a function type from [suspendFunType] whose parameter types are followed by a
 * [FAKE_CONTINUATION_CLASS_DESCRIPTOR] type and whose return type is nullable `Any`.
 */
fun toSuspendFunctionType(suspendFunType: KotlinType): SimpleType {
    kotlin.reflect.jvm.internal.impl.builtins.c.q(suspendFunType)
    // The new type keeps the original annotations, and withNullability copies the original's
    // nullability, so a nullable suspend type stays nullable.
    return kotlin.reflect.jvm.internal.impl.builtins.c.c(
        suspendFunType.builtIns,
        suspendFunType.annotations,
        kotlin.reflect.jvm.internal.impl.builtins.c.j(suspendFunType),
        kotlin.reflect.jvm.internal.impl.builtins.c.e(suspendFunType),
        kotlin.reflect.jvm.internal.impl.builtins.c.l(suspendFunType).map { it.type } +
            KotlinTypeFactory.j(
                kotlin.reflect.jvm.internal.impl.types.l.d.h(),
                FAKE_CONTINUATION_CLASS_DESCRIPTOR.typeConstructor,
                listOf(TypeUtilsKt.a(kotlin.reflect.jvm.internal.impl.builtins.c.k(suspendFunType))),
                false
            ),
        null,
        suspendFunType.builtIns.nullableAnyType
    ).withNullability(suspendFunType.isMarkedNullable)
}
