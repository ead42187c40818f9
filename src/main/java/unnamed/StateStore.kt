/*
 * Key state with all three type parameters Any?, passing state and null to KeyStateBase.
 */
package unnamed

class AnyKeyState(
    state: KeyStateData,
) : KeyStateBase<Any?, Any?, Any?>(state, null), KeyStateComponent
