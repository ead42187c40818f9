/*
 * Adds in-place sorting helpers for lists, by natural order or by a comparator.
 */
package unnamed

import java.util.Collections

open class ListSortUtils : ListUtilsBase() {

    companion object {
        @JvmStatic
        fun <T : Comparable<T>> List<T>.sortNaturally() {
            // Lists with fewer than two elements are left untouched, so no sort call is made on
            // them.
            if (this.size > 1) Collections.sort(this)
        }

        @JvmStatic
        fun <T> List<T>.sortWith(comparator: Comparator<in T>) {
            if (this.size > 1) Collections.sort(this, comparator)
        }
    }
}
