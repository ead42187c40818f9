/*
 * Funnels both inherited and override conflicts between callable member descriptors into the
 * single abstract handleConflict, so subclasses implement one method for both cases.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

public abstract class CallableMemberConflictReporter : ConflictReporterBase() {
    public abstract fun handleConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor)

    override fun reportInheritedConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor) =
        handleConflict(first, second)

    /**
     * The member from the supertype is passed first.
     */
    override fun reportOverrideConflict(fromSuper: CallableMemberDescriptor, fromCurrent: CallableMemberDescriptor) =
        handleConflict(fromSuper, fromCurrent)
}
