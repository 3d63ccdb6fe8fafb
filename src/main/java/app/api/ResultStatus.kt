package app.api

/**
 * Loading status of a request.
 */
enum class ResultStatus {
    SUCCESS,
    ERROR,
    /**
     * LOADING means no result yet; a finished request is SUCCESS or ERROR.
     */
    LOADING
}
