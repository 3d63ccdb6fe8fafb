package app.exchange

/**
 * One page of the flash exchange history (VelleRaApi.queryAllTrades).
 */
class VelleRaPage

/** The same page under the names the API and the history observer use. */
typealias VelleRaTrade = VelleRaPage
typealias VelleRaOrderPage = VelleRaPage
