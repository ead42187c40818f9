package unnamed

/** The modal header's binding (layout/modal_header.xml) under the name the modals' bindings give it. */
typealias ModalHeaderBinding = ModalBinding

typealias ModalHeader = ModalBinding
