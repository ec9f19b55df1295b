package app.ui.links

class LoadCoroutine(
    private val handler: LinkHandler,
) {
    /**
     * Returns whatever client.getMeasurementApiStatus() returns; the return type is inferred from
     * it.
     */
    suspend operator fun invoke() = handler.client.getMeasurementApiStatus()
}
