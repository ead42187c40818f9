/*
 * Models assignment outcomes: unassigning always has a null assignee, while assigning holds a
 * nullable one.
 */
package com.garrotia.assign.ui

interface AssignState {

    sealed interface Assignment : AssignState {
        val assignee: String?

        data object Unassign : Assignment {
            override val assignee: String? = null
        }

        data class Assign(override val assignee: String?) : Assignment
    }

}
