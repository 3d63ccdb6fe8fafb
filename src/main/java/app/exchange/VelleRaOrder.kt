package app.exchange

/**
 * One flash exchange order of the history list.
 */
class VelleRaOrder
