/*
 * A read-only model of a Java class declaration. It covers the kind flags (interface, enum,
 * record, sealed, abstract), the qualified name, supertypes, members, nesting links and source
 * origin. For records and sealed classes it also carries record components and permitted types.
 * qualifiedName, outerClass and lightClassOriginKind are nullable, so callers must handle their
 * absence.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind

interface JavaClassElement : ClassifierElement, TypeParameterListOwner, AnnotationOwner {
    val isInterface: Boolean

    val isEnum: Boolean

    val isRecord: Boolean

    val isSealed: Boolean

    val isAbstract: Boolean

    val qualifiedName: QualifiedName?

    val supertypes: Collection<ClassifierTypeElement>

    val methods: Collection<MethodElement>

    val fields: Collection<FieldElement>

    val constructors: Collection<ConstructorElement>

    val innerClassNames: Collection<Identifier>

    val outerClass: JavaClassElement?

    val isFromSource: Boolean

    val lightClassOriginKind: LightClassOriginKind?

    val recordComponents: Collection<RecordComponentElement>

    val permittedTypes: Collection<ClassifierTypeElement>
}
