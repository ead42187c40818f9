package unnamed

import android.net.Uri
import java.io.File

/**
 * Builds and reads [Uri]s; [AndroidUriFactory] implements it over android.net.Uri.
 */
interface UriProvider {
    fun fromFilePath(filePath: String): Uri?
    fun uriToString(uri: Uri): String
    fun fromParts(scheme: String, ssp: String, fragment: String?): Uri
    fun fromFile(file: File): Uri?
    fun parse(s: String): Uri
}
