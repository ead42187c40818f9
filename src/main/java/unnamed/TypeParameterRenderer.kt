/*
 * Renders a type parameter as its name, prefixed by in or out for its variance; invariant
 * parameters get no prefix.
 */
package unnamed

import kotlin.reflect.KVariance

class TypeParameterRenderer : TypeParameter {
    companion object {
        fun render(typeParameter: TypeParameter): String {
            val sb = StringBuilder()
            when (typeParameter.variance) {
                KVariance.INVARIANT -> Unit
                KVariance.IN -> sb.append("in ")
                KVariance.OUT -> sb.append("out ")
            }
            sb.append(typeParameter.name)
            return sb.toString()
        }
    }
}
