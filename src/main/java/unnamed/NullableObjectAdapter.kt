/*
 * Specializes NullableAdapterType for Any without adding members or overrides.
 */
package unnamed

class NullableObjectAdapter : NullableAdapterType<Any>
