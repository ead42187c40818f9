/*
 * A TabLayout gives every tab made through newTab a custom view holding a badge. The badge can be
 * shown with text or hidden for a tab position. Both badge methods do nothing when the position
 * has no tab or the tab's view lacks the badge id.
 */
package com.garrotia.design.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import unnamed.DesignIds
import unnamed.DesignLayouts

class TabLayoutWithBadge
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : TabLayout(context, attrs, defStyleAttr) {
        // Tabs built here carry the badge view that setBadgeCount and hideBadge look up by id.
        override fun newTab(): TabLayout.Tab {
            val tab = super.newTab()
            tab.setCustomView(DesignLayouts.tabWithBadge)
            return tab
        }

        fun setBadgeCount(
            position: Int,
            count: String,
        ) {
            val view: View? = getTabAt(position)?.view?.findViewById(DesignIds.tabBadge)
            view?.apply {
                visibility = View.VISIBLE
                (this as AppCompatTextView).text = count
            }
        }

        fun hideBadge(position: Int) {
            val view: View? = getTabAt(position)?.view?.findViewById(DesignIds.tabBadge)
            view?.apply {
                visibility = View.GONE
            }
        }
    }
