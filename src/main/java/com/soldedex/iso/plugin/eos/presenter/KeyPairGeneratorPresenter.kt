/*
 * Generates a new key pair as soon as the view binds: Ed25519 keys for the IOST network and an
 * EosPrivateKey for every other network. For SOLLAZA the public key text is rewritten. Generation
 * and the database write run on an IO thread inside a Flowable, then the main thread closes the
 * loading dialog by its tag and hands the pair to the view. The pair is saved with its private key
 * encrypted by the presenter's password, and only when that password is not blank.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.util.Logger2
import app.util.AppUtils.app
import com.soldedex.iso.chain.iost.crypto.Ed25519
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.KeypairGeneratorView
import app.dialog2.DialogManager
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import app.keypair.KeyPairBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import app.dialog3.LoadingDialog

class KeyPairGeneratorPresenter(val chainId: Int, val password: String) :
    BasePresenter<KeypairGeneratorView>() {

    override fun onBindView() {
        keyPairGenerator()
    }

    override fun onDetachView() {

    }

    private fun keyPairGenerator() {
        // This tag must match the one passed to dismissByTag in the success callback, or the
        // loading dialog will not be closed.
        val loadingDialog =
            LoadingDialog(view?.getContext(), "key_pair_generatoring",
                app.getString(R.string.wallet_key_pair_generatoring))

        loadingDialog.show()

        val disposable = Flowable.create<KeyPairBean>({
            val keyPairBean = KeyPairBean()

            if(chainId == Network.IOST.id){
                // For IOST a single new Ed25519 instance supplies both keys, each as a Base58
                // string.
                val ed25519 = Ed25519()
                keyPairBean.publicKey = ed25519.B58PubKey()
                keyPairBean.privateKey = ed25519.B58SecKey()
            }else{
                val eosPrivateKey = EosPrivateKey()
                if (this.chainId == Network.SOLLAZA.id) {
                    // SOLLAZA keys are the EOS public key with every "EOS" in the string replaced by
                    // "FO".
                    keyPairBean.publicKey = eosPrivateKey.publicKey.toString().replace("EOS", "FO")
            }else{
                keyPairBean.publicKey = eosPrivateKey.publicKey.toString()
            }
                // The private key string is the same for SOLLAZA and plain EOS; only the public
                // key text differs.
                keyPairBean.privateKey = eosPrivateKey.toString()
            }

            // The save runs before onNext, so the record is already in the database when the view
            // receives the pair, and a database exception goes to the error callback instead.
            saveKeyPairToDb(keyPairBean)

            it.onNext(keyPairBean)
            it.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DialogManager.getInstance().dismissByTag("key_pair_generatoring")
                view?.onKeyPair(it)
            }, {
                // The error callback only logs the throwable under the dialog's tag.
                Logger2.log("key_pair_generatoring", it.toString())
            })

        addDisposable(disposable)
    }

    private fun saveKeyPairToDb(keyPairBean: KeyPairBean) {
        // A password of only spaces counts as blank, so the pair is still shown but never added to
        // the history.
        if (password.isBlank().not()) {
            // The id is passed as 0 and the timestamp is the current epoch milliseconds; only the
            // private key is encrypted, while the public key is stored as is.
            val record = KeyPairGeneratorRecordTable(
                0,
                System.currentTimeMillis(),
                CryptHelper.encrypt(keyPairBean.privateKey, password),
                keyPairBean.publicKey,
                chainId
            )

            DBRecordHelper.getInstance().db.keyPairGeneratorRecordDao().insert(record)
        }
    }
}
