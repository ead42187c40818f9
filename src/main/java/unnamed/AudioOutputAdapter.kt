/*
 * Lists audio output choices in a RecyclerView and hands the tapped one to a callback. Each bind
 * colors the icon and label from the item's theme attribute, sets its font and reattaches a click
 * listener that passes the item's AudioOutput on.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.garrotia.entity.audio.AudioOutput

class AudioOutputAdapter(
    audioOutputList: List<AudioOutputItem>,
    callback: ((audioOutput: AudioOutput) -> Unit),
) : RecyclerView.Adapter<AudioOutputAdapter.AudioOutputViewHolder>() {

    /**
     * Read by position in both getItemCount and onBindViewHolder, so the two agree only while this
     * list is not changed.
     */
    val audioOutputs = audioOutputList
    val callback = callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioOutputViewHolder {
        val binding = AudioOutputItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AudioOutputViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return audioOutputs.size
    }

    override fun onBindViewHolder(holder: AudioOutputViewHolder, position: Int) {
        holder.bind(audioOutputs[position], callback)
    }

    class AudioOutputViewHolder(binding: AudioOutputItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding

        fun bind(
            item: AudioOutputItem,
            callback: ((audioOutput: AudioOutput) -> Unit),
        ) {
            // One color, resolved from the attribute against the root view's theme, tints both the
            // icon and the label.
            val itemColor = MaterialColors.getColor(binding.root, item.colorAttr)

            binding.icon.apply {
                setImageResource(item.iconRes)
                // SRC_IN keeps the icon's shape but paints it entirely in that color.
                setColorFilter(itemColor, PorterDuff.Mode.SRC_IN)
            }

            val typeface = ResourcesCompat.getFont(binding.root.context, item.typefaceRes)

            binding.label.apply {
                text = item.label
                setTypeface(typeface)
                setTextColor(itemColor)
            }

            // Set on every bind, so a recycled row reports the item it now shows.
            binding.root.setOnClickListener { onItemClick(callback, item, it) }
        }

        companion object {
            fun onItemClick(
                callback: ((audioOutput: AudioOutput) -> Unit),
                item: AudioOutputItem,
                view: View,
            ) {
                callback.invoke(item.audioOutput)
            }
        }
    }
}
