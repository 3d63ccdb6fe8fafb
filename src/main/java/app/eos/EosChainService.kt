package app.eos

/**
 * A node service that an [EosTransactionBuilder] sends its transaction through; the builder
 * pushes with [EosRpcService], which implements it.
 */
interface EosChainService
