/*
 * Click listener that hands its fixed transfer item to the callback and ignores which view was
 * clicked.
 */
package com.garrotia.incall.transfer

import android.view.View
import unnamed.TransferItem

class ItemClickListener(private val callback: (item: TransferItem) -> Unit, private val item: TransferItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.invoke(item)
    }

}
