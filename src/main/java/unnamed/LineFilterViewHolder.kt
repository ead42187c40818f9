/*
 * Binds a line-filter row that shows an icon, a name and a check button tied to the state's
 * isSelected flag, and reports the item id on each toggle; tapping anywhere on the row clicks the
 * button.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.garrotia.call.filter.common.ICallFilterViewState
import com.garrotia.design.extensions.setRippleForeground

class LineFilterViewHolder(
  private val binding: LinesFilterItemBinding,
) : BaseCallFilterViewHolder(binding.root) {
  companion object Factory {

    fun create(parent: ViewGroup) =
        LineFilterViewHolder(LinesFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun bind(item: ICallFilterViewState, hasItemChecked: (filterId: String) -> Unit) {
    // The cast throws ClassCastException if the item is not a LinesFilterViewState.
    with(item as LinesFilterViewState) viewState@{
      binding.iconView.setImageResource(this.icon)
      binding.nameView.text = this.name

      with(binding.checkButton) {
        // The listener is removed first so that setting isChecked on a recycled view does not fire
        // the previous item's listener.
        setOnCheckedChangeListener(null)
        isChecked = this@viewState.isSelected
        setOnCheckedChangeListener { _, isChecked ->
          this@viewState.isSelected = isChecked
          hasItemChecked(this@viewState.id)
        }
      }

      itemView.setRippleForeground()

      itemView.setOnClickListener { binding.checkButton.performClick() }
    }
  }
}
