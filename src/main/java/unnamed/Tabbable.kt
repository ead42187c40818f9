package unnamed

/** A pager page, under the name the messaging screen uses. */
typealias Tabbable = com.garrotia.design.compose.scaffold.pager.Page
