package unnamed

/**
 * The help-centre articles the call-quality warnings link to (string resources holding their
 * links).
 */
object FaqArticle {
    val HIGH_LOSS = R.string.faq_article_high_loss
    val JITTER = R.string.faq_article_jitter
    val RTT = R.string.faq_article_rtt
}
