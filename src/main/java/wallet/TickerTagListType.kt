package wallet

import com.soldedex.iso.netcore.bean.TickerTagBean
import k5.a_2

/**
 * The subclass fixes List<TickerTagBean> as the type argument, which stays readable at runtime.
 */
class TickerTagListType : a_2<List<TickerTagBean>>()
