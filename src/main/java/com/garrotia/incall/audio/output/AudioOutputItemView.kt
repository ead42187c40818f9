/*
 * Renders one selectable audio output row. bind fills the icon and name from an
 * AudioOutputAttributes and makes the row pass that attributes' audioOutput to the callback when
 * tapped. Child views are looked up by InCallIds on every bind, so the inflated layout must
 * already contain the icon and name views.
 */
package com.garrotia.incall.audio.output

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrotia.entity.audio.AudioOutput
import unnamed.AudioOutputAttributes
import unnamed.InCallIds
import unnamed.g7
import unnamed.p7

class AudioOutputItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun bind(callback: (AudioOutput) -> Unit, attributes: AudioOutputAttributes) {
        findViewById<ImageView>(InCallIds.audioOutputIcon).setImageResource(attributes.iconRes)
        // SRC_IN keeps the icon's shape but paints it entirely in the colour derived from
        // colorRes, so the icon matches the label colour set below.
        findViewById<ImageView>(InCallIds.audioOutputIcon).setColorFilter(g7.d(context, attributes.colorRes), PorterDuff.Mode.SRC_IN)
        findViewById<TextView>(InCallIds.audioOutputName).text = attributes.name
        findViewById<TextView>(InCallIds.audioOutputName).typeface = p7.d(context, attributes.fontRes)
        findViewById<TextView>(InCallIds.audioOutputName).setTextColor(g7.d(context, attributes.colorRes))
        // The whole row is clickable, not only the icon or label, and a later bind replaces this
        // listener.
        setOnClickListener {
            callback.invoke(attributes.audioOutput)
        }
    }
}
