/*
 * Models message content for display. The only nested content shown is a WhatsApp template, a
 * TextElement built from header, body, footer or unsupported components. WeightComparator orders
 * these components.
 */
package com.garrotia.conversationdetail.ui.viewstate

import unnamed.TextElement

sealed class MessageContentViewState {

    sealed class WhatsApp {

        data class Template(val components: List<Component>) : TextElement {

            sealed interface Component {
                sealed interface Header : Component {

                    data class Text(val text: String) : Header

                    data class Media(val url: String, val format: Format) : Header {

                        enum class Format {
                            IMAGE, VIDEO, DOCUMENT, UNKNOWN
                        }
                    }
                }

                data class Body(val text: String) : Component

                data class Footer(val text: String) : Component

                data object Unsupported : Component

                object WeightComparator : Comparator<Component> {

                    /**
                     * Compares weights only, so Body and Unsupported compare as equal. A stable
                     * sort such as sortedWith keeps them in their input order.
                     */
                    override fun compare(a: Component, b: Component): Int {
                        return weightOf(a).compareTo(weightOf(b))
                    }

                    /**
                     * Header (both Text and Media) weighs 0, Body and Unsupported 1, Footer 2. For
                     * example, comparing Footer with Header gives 2 vs 0, a positive result, so
                     * the header sorts first. The when covers every subtype of the sealed
                     * Component, so a new component type will not compile until it has a weight.
                     */
                    fun weightOf(weight: Component): Int {
                        return when (weight) {
                            is Header -> 0
                            is Body, Unsupported -> 1
                            is Footer -> 2
                        }
                    }
                }
            }
        }
    }
}
