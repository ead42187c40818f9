/*
 * Implements UriProvider by passing each call straight to android.net.Uri, with no added checks or
 * caching.
 */
package unnamed

import android.net.Uri
import java.io.File

public class AndroidUriFactory : UriProvider {
    /**
     * Wraps the path in a File to build a file-scheme Uri; the path is not checked for existence.
     */
    public override fun fromFilePath(filePath: String): Uri? {
        return Uri.fromFile(File(filePath))
    }

    public override fun uriToString(uri: Uri): String {
        return uri.toString()
    }

    /**
     * A null fragment gives a Uri with no fragment part.
     */
    public override fun fromParts(scheme: String, ssp: String, fragment: String?): Uri {
        val uri = Uri.fromParts(scheme, ssp, fragment)
        return uri
    }

    public override fun fromFile(file: File): Uri? {
        return Uri.fromFile(file)
    }

    public override fun parse(s: String): Uri {
        val uri = Uri.parse(s)
        return uri
    }
}
