package app.wallet5

import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the generic List<SollazaLockUpDetail> type so the rows array parses into a list.
 */
class LockUpDetailListType : TypeToken<List<SollazaLockUpDetail>>()
