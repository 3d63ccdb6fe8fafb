/*
 * Response bean carrying a list of account names plus the shared code, message and error.
 */
package com.soldedex.iso.plugin.eos.presenter.bean

class EOSGetKeyAccountRes(val account_names: List<String>) : EOSAbstractRes()
