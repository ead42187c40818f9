/*
 * Wraps a binding-inflating function and an activity into a no-argument function that inflates the
 * binding with that activity's layoutInflater.
 */
package com.garrotia.design.core.binding

import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding as InflatedBinding

class ActivityViewBindingInflater(
    private val bindingInflater: (LayoutInflater) -> InflatedBinding,
    private val activity: ComponentActivity,
) : () -> InflatedBinding {

    override fun invoke(): InflatedBinding = bindingInflater.invoke(activity.layoutInflater)

}
