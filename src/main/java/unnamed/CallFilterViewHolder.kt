/*
 * Binds one call-type filter row: icon, tint, disabled badge and title, plus a checkbox whose
 * state is written back into the row's view state and reported by id through a callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garrotia.call.filter.common.ICallFilterViewState
import com.garrotia.design.extensions.setRippleForeground

internal class CallFilterViewHolder(
    private val binding: CallFilterItemBinding
) : BaseCallFilterViewHolder(binding.root) {

    override fun bind(item: ICallFilterViewState, hasItemChecked: (id: String) -> Unit) {
        // Only CallTypeViewState rows can be bound here; any other item throws
        // ClassCastException.
        val element = item as CallTypeViewState
        with(binding) {
            icon.setImageResource(element.iconResId)
            icon.setColorFilter(root.context.getColor(element.iconTintResId))
            badge.visibility = if (element.disabled) View.VISIBLE else View.GONE
            title.setText(element.labelResId)
            // Detaching the listener first stops a recycled row's old listener from firing on the
            // programmatic isChecked change and flipping the previously bound element.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = element.isSelected
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                element.isSelected = isChecked
                hasItemChecked(element.id)
            }
            itemView.setRippleForeground()
            // A tap anywhere on the row clicks the checkbox, which toggles it and runs the
            // listener above.
            itemView.setOnClickListener {
                checkbox.performClick()
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): CallFilterViewHolder {
            // attachToRoot is false, so the returned root is not yet added to parent.
            CallFilterItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).also { binding ->
                return CallFilterViewHolder(binding)
            }
        }
    }
}
