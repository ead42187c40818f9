package unnamed

import android.text.StaticLayout
import androidx.annotation.RequiresApi

/**
 * StaticLayout.Builder.setJustificationMode exists only from API 26, so callers need a version
 * check before using this object.
 */
@RequiresApi(26)
internal object JustificationHelper {
    /**
     * @param builder Builder of StaticLayout
     * @param justificationMode passed to [StaticLayout.Builder.setJustificationMode]
     */
    @JvmStatic
    fun applyJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
        builder.setJustificationMode(justificationMode)
    }
}
