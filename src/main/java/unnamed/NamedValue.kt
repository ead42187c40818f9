/*
 * Models a named argument value as a sealed hierarchy, where the companion factory chooses the
 * subtype from the runtime class of the value and falls back to a plain value argument.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.isEnumClassOrSpecializedEnumEntryClass

public sealed class NamedValue(
    public override val name: MemberName?,
) : NamedItem {
    public companion object {
        public fun create(
            `value`: Any,
            name: MemberName?
        ): NamedValue =
            if(value.javaClass.isEnumClassOrSpecializedEnumEntryClass()) {
                // Checked first, so enum constants, including those with their own body class,
                // become enum arguments; then annotations, arrays and classes are tried in that
                // order.
                EnumValueArgument(name, value as Enum<*>)
            } else if(value is Annotation) {
                AnnotationArgument(name, value)
            } else if(value is Array<*>) {
                ArrayArgument(name, value)
            } else if(value is Class<*>) {
                ClassArgument(name, value)
            } else {
                ValueArgument(name, value)
            }
    }
}
