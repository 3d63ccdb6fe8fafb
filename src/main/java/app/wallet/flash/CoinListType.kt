package app.wallet.flash

import app.exchange.InputState
import k5.a_2

/**
 * 列表类型
 */
class CoinListType : a_2<List<InputState>>()
