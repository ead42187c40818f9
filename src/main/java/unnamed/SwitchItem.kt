package unnamed

/**
 * Mutable properties; checked and loading exist both as plain values and as Thunks.
 */
interface SwitchItem : DeflaterOptions {
    var subtitle: String
    var checked: Boolean?
    var loading: Boolean
    var checkedState: Thunk<Boolean>?
    var title: String
    var isChecked: Boolean
    var loadingState: Thunk<Boolean>?
    var isEnabled: Boolean
}
