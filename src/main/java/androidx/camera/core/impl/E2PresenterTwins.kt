package androidx.camera.core.impl

// Kinds of androidx.camera.core.impl.e_2 moved here unchanged. Each is a twin of a lambda that its presenter now
// holds inline or privately (ConfirmTransferPresenter's transfer result, ConfirmFrenchPledgePresenter.createOrder's
// reply, ImportTronAccountPresenter.setDefaultName's error path, eos ImportAccountPresenter's account load,
// KeyPairGeneratorPresenter.keyPairGenerator, optimism TransferPresenter's transfer), and no code constructs e_2 with
// these kinds. The presenter statics they call exist nowhere, so this file is left out of the build (README).

/*
    // accept
            6 -> `ConfirmTransferPresenter$initWalletFinish$3$1`.onTransferResult(
                target as ConfirmTransferPresenter, t as TransferAccountsReturnBean)
            8 -> ConfirmFrenchPledgePresenter.onOrderCreated(
                target as ConfirmFrenchPledgePresenter, t as ApiResponse<*>)
            18 -> ImportTronAccountPresenter.onDefaultNameError(
                target as ImportTronAccountPresenter, t as Throwable)
    // subscribe(ObservableEmitter)
            11 -> ImportAccountPresenter.loadAccounts(target as ImportAccountPresenter, emitter)
    // FlowableOnSubscribe (e_2 no longer implements it)
    /**
     * PasswordException raised by either handler propagates to the caller.
     */
    @Throws(PasswordException::class)
    override fun subscribe(e: io.reactivex.FlowableEmitter<Any?>) {
        when (tag) {
            12 -> KeyPairGeneratorPresenter.generateKeyPair(target as KeyPairGeneratorPresenter, e)
            else -> TransferPresenter.prepareTransfer(target as TransferPresenter, e)
        }
    }
*/
