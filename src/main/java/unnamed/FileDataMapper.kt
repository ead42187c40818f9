/*
 * Turns a File into a file-scheme resource request, passing its path as given, so relative paths
 * stay relative.
 */
package unnamed

import java.io.File

class FileDataMapper : OptionsMapper<File, ResourceRequest> {

    override fun map(data: File, options: ImageRequestOptions): ResourceRequest {
        return resourceRequestOf(scheme = "file", path = data.getPath())
    }
}
