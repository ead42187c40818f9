package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrotia.call.filter.common.ICallFilterViewState

/**
 * A row of a call filter list; hasItemChecked gets the id of the item whose selection changed.
 */
abstract class BaseCallFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: ICallFilterViewState, hasItemChecked: (id: String) -> Unit)
}
