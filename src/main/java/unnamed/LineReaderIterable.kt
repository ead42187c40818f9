/*
 * Exposes a BufferedReader as a lazy sequence of lines, reading one line ahead only when hasNext
 * asks for it.
 */
package unnamed

import java.io.BufferedReader

public class LineReaderIterable(private val reader: BufferedReader) : FilterableSequence<String>
    {
    /**
     * Each call starts a new iterator over the same reader, so lines that one iterator consumed
     * are gone for the next.
     */
    override fun iterator(): Iterator<String> = object : Iterator<String>
        {
        // Holds the line fetched by hasNext until next returns it and clears it.
        private var nextLine: String? = null
        private var finished = false

        override fun next(): String
            {
            if (!hasNext())
                {
                throw NoSuchElementException()
                }
            return nextLine.also { nextLine = null }!!
            }

        override fun hasNext(): Boolean
            {
            if (nextLine == null && !finished)
                {
                nextLine = reader.readLine()
                if (nextLine == null)
                    {
                    finished = true
                    }
                }
            return nextLine != null
            }
        }
    }
