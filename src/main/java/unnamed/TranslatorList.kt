/*
 * Wraps a read-only list of Translator instances supplied at construction.
 */
package unnamed

class TranslatorList(val translators: List<Translator>)
