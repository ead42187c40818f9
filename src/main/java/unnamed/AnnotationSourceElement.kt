/*
 * Wraps an annotation as a Resettable2 element that reports no source file.
 */
package unnamed

import java.lang.annotation.Annotation

class AnnotationSourceElement(val annotation: Annotation) : Resettable2 {
    override fun getSource(): SourceFile = SourceFile.NO_SOURCE_FILE
}
