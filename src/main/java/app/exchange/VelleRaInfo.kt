package app.exchange

/**
 * The server's answer to a flash exchange request (VelleRaApi.accountExchange). The screens only
 * hand it on; none of its fields is read yet.
 */
class VelleRaInfo
