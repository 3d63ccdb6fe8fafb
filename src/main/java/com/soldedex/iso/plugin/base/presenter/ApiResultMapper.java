/*
 * Holds one stateless RxJava callback per kind code, so a single shared instance can serve as
 * either a Consumer or a Function in a stream chain. Each call casts its argument to the type its
 * kind expects and forwards it to a static helper on a presenter class. A kind paired with the
 * wrong role or the wrong value type fails with ClassCastException.
 */
package com.soldedex.iso.plugin.base.presenter;

import com.soldedex.iso.netcore.api3.ApiResponse;

public final class ApiResultMapper implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public static final ApiResultMapper kindZero = new ApiResultMapper(0);
    public static final ApiResultMapper kindOne = new ApiResultMapper(1);
    public static final ApiResultMapper kindTwo = new ApiResultMapper(2);
    public static final ApiResultMapper kindThree = new ApiResultMapper(3);
    public static final ApiResultMapper kindFour = new ApiResultMapper(4);
    public final int kind;

    public ApiResultMapper(int i) {
        kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 expect an Integer; every other kind, including 3 and 4, treats the value
        // as a Throwable and logs it.
        switch (kind) {
            case 0:
                BaseAssetsPresenter$observalWalletToken$1.onSyncCountReceived((Integer) obj);
                return;
            case 1:
                BaseAssetsPresenter.onUpdateCompleted((Integer) obj);
                return;
            default:
                BaseTransferRecordPresenter.logCoinDetailError((Throwable) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Only kind 3 extracts EOS node info; kinds 0, 1, 2 and 4 all parse EIP-1559 gas info from
        // the response.
        switch (kind) {
            case 3:
                return BaseTransferRecordPresenter.extractEosNodeInfo((ApiResponse) obj);
            default:
                return GasSettingPresenter.parseGasInfoEIP1559((ApiResponse) obj);
        }
    }
}
