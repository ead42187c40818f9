/*
 * Represents a member signature as either a method or a field, each rendering its own text, which
 * toString returns. A method joins name and descriptor directly, so "foo" and "(I)V" give
 * "foo(I)V". A field separates them with a colon, so "x" and "I" give "x:I". Equality and hashing
 * compare name and descriptor, and only within the same subclass.
 */
package unnamed

sealed class Signature {

    abstract val name: String
    abstract val desc: String

    class MethodSignature(
        override val name: String,
        override val desc: String
    ) : Signature() {

        override fun render(): String =
            "$name$desc"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MethodSignature)
                return false
            return name == other.name && desc == other.desc
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    class FieldSignature(
        override val name: String,
        override val desc: String
    ) : Signature() {

        override fun render(): String =
            "$name:$desc"

        /**
         * These component functions let a field signature be destructured as (name, desc).
         */
        operator fun component1(): String = name

        operator fun component2(): String = desc

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FieldSignature)
                return false
            return name == other.name && desc == other.desc
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + desc.hashCode()
            return result
        }
    }

    /**
     * toString is final, so subclasses change their text only through render.
     */
    final override fun toString(): String =
        render()

    abstract fun render(): String
}
