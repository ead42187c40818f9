package unnamed

/** The app's colour resources, as the design Button names its ripple colours. */
typealias RippleColorRes = R.color
