/*
 * A builder DSL for ChooserBottomSheet. showChooserDialog creates a ChooserDialogBuilder and runs
 * the config block on it to set the title, description, options and cancel entry. It then builds
 * the sheet, shows it under the tag "ChooserBottomSheet" and returns it. Options keep the order
 * they were added in, and every one is drawn in the chooserActionText colour.
 */
package unnamed

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garrotia.R

/** One option row of a ChooserBottomSheet; icon is drawn at the row's start when given. */
data class ChooserAction(
    val label: String,
    val color: Int,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit,
)

/** Collects a chooser's options, in order, and its cancel entry. */
class ChooserDialogBuilder(private val context: Context) {
    var title: String? = null
    var description: String? = null
    private val actions = mutableListOf<ChooserAction>()
    /**
     * Only one cancel entry is kept: a later addNegative replaces both the label and the handler.
     */
    private var cancelLabel: String? = null
    private var onCancel: ((ChooserBottomSheet) -> Unit)? = null

    fun addOption(@StringRes text: Int, @DrawableRes icon: Int, onClick: () -> Unit) {
        actions += ChooserAction(context.getString(text), ContextCompat.getColor(context, R.color.chooserActionText), icon, onClick)
    }

    fun addNegative(@StringRes text: Int, onClick: (ChooserBottomSheet) -> Unit) {
        cancelLabel = context.getString(text)
        onCancel = onClick
    }

    /**
     * actions is copied by toList(), so options added after build do not reach the sheet already
     * built.
     */
    fun build(): ChooserBottomSheet = ChooserBottomSheet(title, description, actions.toList(), cancelLabel, onCancel)
}

fun FragmentActivity.showChooserDialog(config: ChooserDialogBuilder.() -> Unit): ChooserBottomSheet =
    ChooserDialogBuilder(this).apply(config).build().also { it.show(supportFragmentManager, "ChooserBottomSheet") }
