/*
 * Exposes an enum constant's class and entry name as a named value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a

public class EnumValueArgument(
  name: MemberName?,
  private val value: Enum<*>,
) : NamedValue(name), EnumValueSource {

  public override val enumClassId: ClassIdentifier
    get() {
      // A constant with its own body is an anonymous subclass that is not an enum, so its
      // enclosing enum class is used.
      val enumClass = value.javaClass.takeIf { it.isEnum } ?: value.javaClass.enclosingClass
      return enumClass.a()
    }

  public override val entryName: MemberName
    get() = MemberName.of(value.name)
}
