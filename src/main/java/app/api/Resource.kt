package app.api

/**
 * A generic class that holds a value with its status.
 */
data class Resource<T> (val status: ResultStatus, val data: T?, val message: String? = null)
