package unnamed

/** A pager page, under the name the to-do screen uses. */
typealias TabScreen = com.garrotia.design.compose.scaffold.pager.Page
