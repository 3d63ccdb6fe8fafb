/*
 * Captures List<TickerTagBean> as a Gson TypeToken, keeping the element type for parsing.
 */
package wallet

import com.soldedex.iso.netcore.bean.TickerTagBean
import com.google.gson.reflect.TypeToken

class TickerTagListType : TypeToken<List<TickerTagBean>>()
