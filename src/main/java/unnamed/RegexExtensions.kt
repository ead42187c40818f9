/*
 * Regex helpers over java.util.regex, each extension forwarding to a top-level function. The
 * functions turn a Matcher into a nullable RegexMatch, a MatchResult or one of its groups into an
 * IntRange, or RegexFlag values into a single bitmask.
 */
package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher

fun Matcher.findNextMatch(
    from: Int,
    input: CharSequence,
): RegexMatch? =
    findMatchFrom(this, from, input)




fun Matcher.matchEntireInput(
    input: CharSequence,
): RegexMatch?
  =  matchEntire(this, input)


fun MatchResult.toIntRange(): IntRange =
    matchToRange(this)

fun MatchResult.toGroupRange(groupIndex: Int): IntRange =
    groupToRange(this, groupIndex)



fun Iterable<RegexFlag>.combineFlags(): Int =
    orFlags(this)


// -------- Helper Functions ---------------------------------------------------------


fun findMatchFrom(
    matcher: Matcher,
    from: Int,
    input: CharSequence,

): RegexMatch? {
    // find(from) resets the matcher and scans from that index; an index below zero or past the
    // input length throws IndexOutOfBoundsException.
    val success = matcher.find(from)
    if (!success) return null
    return MatcherMatch(matcher, input)
}

fun matchEntire(matcher: Matcher, input: CharSequence): RegexMatch? {
    // matches() requires the whole region to match, unlike find, which accepts any substring.
    if (!matcher.matches()) return null
    return MatcherMatch(matcher, input)
}

fun matchToRange(matchResult: MatchResult): IntRange =
    MathUtils.range(matchResult.start(), matchResult.end())

fun groupToRange(matchResult: MatchResult, groupIndex: Int): IntRange =
    MathUtils.range(matchResult.start(groupIndex), matchResult.end(groupIndex))



fun orFlags(iterable: Iterable<RegexFlag>): Int {
    // Starting at 0 makes an empty iterable yield 0; OR ignores duplicates, so values 2, 8, 2 give
    // 10.
    var acc = 0
    for (flag in iterable) {
        acc = acc or flag.value
    }
    return acc
}
