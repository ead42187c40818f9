/*
 * Builds a "file" ResourceRequest from the FilePath's string form; the options are not read.
 */
package unnamed

class FileUriMapper : OptionsMapper<FilePath, ResourceRequest> {
    
    override fun map(data: FilePath, options: ImageRequestOptions): ResourceRequest {
        return createResourceRequest("file", path = data.toString())
    }
}
