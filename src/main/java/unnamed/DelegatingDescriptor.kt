/*
 * A base visibility that forwards its name and normalization to a wrapped Visibility2, converting
 * the normalized result back.
 */
package unnamed

internal abstract class DelegatingDescriptor(private val delegate: Visibility2) : DescriptorVisibility() {
    override fun getDelegate(): Visibility2 {
        return delegate
    }

    override fun getName(): String {
        return getDelegate().getName()
    }

    override fun normalize(): DescriptorVisibility {
        return toDescriptorVisibility(getDelegate().normalize())
    }
}
