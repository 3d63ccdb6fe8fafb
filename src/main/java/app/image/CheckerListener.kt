package app.image

/**
 * The answer to a wallet check's dialog: confirmed or cancelled.
 */
interface CheckerListener {
  fun onConfirm()

  fun cancel()
}
