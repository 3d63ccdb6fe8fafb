package app.wallet5

import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import k5.a_2

/**
 * Gives Gson the generic List<SollazaLockUpDetail> type so the rows array parses into a list.
 */
class LockUpDetailListType : a_2<List<SollazaLockUpDetail>>()
