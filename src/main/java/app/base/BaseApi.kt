package app.base

/** Base of the objects that hold the backend's API addresses (KycPaths, BalanceHelper). */
abstract class BaseApi
