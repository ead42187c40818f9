/*
 * Compares two object arrays element by element, looking into nested arrays by content instead of
 * by reference. Nested object arrays are compared by recursion, primitive arrays through
 * java.util.Arrays.equals, and unsigned arrays through UArrayEquality on their storage. Any other
 * pair falls back to equals. The result is true only for the same reference, both null, or equal
 * sizes with every pair of positions matching.
 */
package unnamed

import java.util.Arrays

open class DeepEquality : EqualityBase() {
    companion object {
        @JvmStatic
        fun <T> deepEquals(a: Array<out T>?, b: Array<out T>?): Boolean {
            // Also covers both arguments being null, which count as equal.
            if (a === b) {
                return true
            }
            // A single null argument or a size mismatch skips the loop and returns false at the
            // end.
            if (a != null && b != null && a.size == b.size) {
                for (index in a.indices) {
                    val elemA = a[index]
                    val elemB = b[index]
                    // Identical references, including both elements being null, need no further
                    // checks.
                    if (elemA !== elemB) {
                        // Reaching here with a null means exactly one side is null.
                        if (elemA == null || elemB == null) {
                            return false
                        }

                        // Nested object arrays are compared by recursion, so [[1, 2]] equals a
                        // separate [[1, 2]].
                        if (elemA is Array<*> && elemB is Array<*>) {
                            if (!deepEquals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        // Each primitive case needs both sides to have the same array type; an
                        // IntArray paired with a LongArray falls through to equals, which for
                        // arrays compares identity and so gives false.
                        if (elemA is ByteArray && elemB is ByteArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        if (elemA is ShortArray && elemB is ShortArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        if (elemA is IntArray && elemB is IntArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        if (elemA is LongArray && elemB is LongArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        if (elemA is FloatArray && elemB is FloatArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        if (elemA is DoubleArray && elemB is DoubleArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        if (elemA is CharArray && elemB is CharArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        if (elemA is BooleanArray && elemB is BooleanArray) {
                            if (!Arrays.equals(elemA, elemB)) {
                                return false
                            }
                            continue
                        }

                        // Unsigned arrays are compared through the arrays returned by getStorage,
                        // using the matching UArrayEquality method for each width.
                        if (elemA is UByteArray && elemB is UByteArray) {
                            if (!UArrayEquality.contentEqualsBytes(elemA.getStorage(), elemB.getStorage())) {
                                return false
                            }
                            continue
                        }

                        if (elemA is UShortArray && elemB is UShortArray) {
                            if (!UArrayEquality.contentEqualsShorts(elemA.getStorage(), elemB.getStorage())) {
                                return false
                            }
                            continue
                        }

                        if (elemA is UIntArray && elemB is UIntArray) {
                            if (!UArrayEquality.contentEqualsInts(elemA.getStorage(), elemB.getStorage())) {
                                return false
                            }
                            continue
                        }

                        if (elemA is ULongArray && elemB is ULongArray) {
                            if (!UArrayEquality.contentEqualsLongs(elemA.getStorage(), elemB.getStorage())) {
                                return false
                            }
                            continue
                        }

                        // Fallback for any other element types, including a mix of two array
                        // kinds.
                        if (elemA != elemB) {
                            return false
                        }
                    }
                }
                return true
            }

            return false
        }
    }
}
