package unnamed

import android.content.Context
import android.os.LocaleList
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier
import androidx.compose.foundation.text.selection.SelectedTextType

/**
 * Helper to create a [TextClassifier] session, to check if a [TextClassification]
 * is actionable, and to convert a [LocaleEntryList] to a platform [LocaleList].
 */
object TextClassifierHelper {
    /**
     * Actionable needs both something to show (icon or non-empty label) and an action (intent or
     * click listener).
     */
    fun TextClassification.isActionable(): Boolean = (icon != null || !TextUtils.isEmpty(label))
            && (intent != null || onClickListener != null)

    /**
     * Each call creates a new session; its widget type depends on whether the selection is
     * editable.
     */
    fun createTextClassificationSession(
        context: Context,
        selectedTextType: SelectedTextType
    ): TextClassifier {
        // Widget type is "edittext" for editable text and "textview" for static text
        val textClassificationContext = TextClassificationContext.Builder(
            context.packageName,
            when (selectedTextType) {
                // These strings match the platform TextClassifier widget type values for edit text
                // and text view.
                SelectedTextType.EditableText -> "edittext"
                SelectedTextType.StaticText -> "textview"
            }
        ).build()

        return context
            .getSystemService(TextClassificationManager::class.java)
            .createTextClassificationSession(textClassificationContext)
    }

    /**
     * Locale order is kept, so the first entry stays the most preferred; an empty list gives an
     * empty LocaleList.
     */
    fun toLocaleList(localeList: LocaleEntryList): LocaleList = LocaleList(
        *localeList.map(LocaleEntry::locale).toTypedArray()
    )
}
