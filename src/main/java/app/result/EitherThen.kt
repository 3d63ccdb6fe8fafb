package app.result

/** Runs [body] with the error when this is a [Either.Left]; returns this either way. */
inline fun <L, R> Either<L, R>.thenThrowing(body: (L) -> Unit): Either<L, R> {
    if (this is Either.Left) body(a)
    return this
}

/** Runs [body] with the value when this is a [Either.Right]; returns this either way. */
inline fun <L, R> Either<L, R>.thenReturn(body: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) body(b)
    return this
}
