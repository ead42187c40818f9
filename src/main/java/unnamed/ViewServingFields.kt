/*
 * A ServedViewFieldsResult that holds three reflected Field handles.
 */
package unnamed

import java.lang.reflect.Field

internal class ViewServingFields(
    val hField: Field,
    val servedViewField: Field,
    val nextServedViewField: Field
) : ServedViewFieldsResult()
