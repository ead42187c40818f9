/*
 * Header row view whose only binding sets the headerLabel text from the string resource that
 * HeaderItem.titleRes returns.
 */
package com.garrotia.people_search_result

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import unnamed.HeaderItem
import unnamed.PeopleSearchIds

class HeaderItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    fun bindHeader(header: HeaderItem) {
        // getString throws Resources.NotFoundException if titleRes is not a valid string resource
        // id.
        findViewById<AppCompatTextView>(PeopleSearchIds.headerLabel).text = resources.getString(header.titleRes())
    }

}
