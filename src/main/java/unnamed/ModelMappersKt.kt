/*
 * Extension functions map Call and SimpleCallModel to detail and summary models, and the short
 * names only delegate to the formatted builders.
 */
package unnamed

fun Call.toDetails(): CallDetailsModel = this.callModelFormatted()

fun SimpleCallModel.toSummary(): CallSummaryModel = summaryModelFormatted()

fun Call.callModelFormatted(): CallDetailsModel = CallDetailsModel(this.source.id, this.state.value)

fun SimpleCallModel.summaryModelFormatted(): CallSummaryModel =
    CallSummaryModel(this.content.first, this.content.second, this.content.third)
