/*
 * Class-only annotation that gives a table name and its RudderField field list.
 */
package unnamed

import com.rudderstack.android.repository.annotation.RudderField

@Target(AnnotationTarget.CLASS)
annotation class TableEntity(val fields: Array<RudderField>, val tableName: String)
