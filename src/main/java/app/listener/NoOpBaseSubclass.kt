/*
 * Declares a subclass of ExchangeItemClickListener that adds no members of its own.
 */
package app.listener

import app.exchange2.ExchangeItemClickListener

class NoOpBaseSubclass : ExchangeItemClickListener()
