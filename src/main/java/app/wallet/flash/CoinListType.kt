package app.wallet.flash

import app.exchange.InputState
import com.google.gson.reflect.TypeToken

/**
 * 列表类型
 */
class CoinListType : TypeToken<List<InputState>>()
