package unnamed

internal class RetrofitServiceFactory {

    /**
     * Builds the CallQualityStore service through create on the passed instance.
     */
    fun provideCallQualityStore(retrofit: MessagingStore): CallQualityStore =
        retrofit.create(CallQualityStore::class.java)
}
