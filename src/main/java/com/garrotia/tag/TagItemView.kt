/*
 * Renders one tag row: bind sets the text, tints the image from an xn2 item and installs a click
 * listener that hands that item to the caller's callback. Child views come from findCachedView,
 * whose lazily created map lets repeat binds skip findViewById.
 */
package com.garrotia.tag

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.lf4
import unnamed.sn2
import unnamed.xn2

class TagItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun bind(item: xn2, onItemClickListener: (xn2) -> lf4) {
        (findCachedView(sn2.tagName) as AppCompatTextView)
                .apply {
                    text = item.d()
                }
        (findCachedView(sn2.tagColor) as ImageView)
                .setColorFilter(Color.parseColor(item.a()), PorterDuff.Mode.SRC_IN)

        // Each bind replaces the previous listener, so a reused view reports only its latest item.
        setOnClickListener(ItemClickListener(onItemClickListener, item))

    }

    class ItemClickListener(private val onItemClickListener: (xn2) -> lf4,
                            private val item: xn2) : View.OnClickListener {
        override fun onClick(v: View?) {
            onItemClickListener.invoke(item)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a child view once and remembers it for later calls.
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!!.get(id)
        // A missing id stores null, so the lookup is repeated on every call for that id.
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}
