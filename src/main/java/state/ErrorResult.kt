package state

/**
 * A state that a BaseViewModel posts to its screen: code 0 hide, 1 loading, 2 error, 3 success,
 * with the message to show.
 */
class ErrorResult @JvmOverloads constructor(val code: Int, val msg: String = "")
