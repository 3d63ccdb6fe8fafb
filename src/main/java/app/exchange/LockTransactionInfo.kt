/*
 * Mutable record of the from, to, time and quantity strings of a lock transaction.
 */
package app.exchange

data class LockTransactionInfo(
  var from: String,
  var to: String,
  var time: String,
  var quantity: String,
)
