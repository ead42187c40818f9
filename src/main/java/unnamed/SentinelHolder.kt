package unnamed

// Signals that no element has been set yet
internal val NO_ELEMENT = StateFlowSymbol("NO_ELEMENT")
