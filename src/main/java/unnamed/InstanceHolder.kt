package unnamed

// Stateless singleton without members.
object InstanceHolder
