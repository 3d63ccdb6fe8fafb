/*
 * Exposes a wallet-creation screen's title text, wallet-name input and next view, plus its
 * FragmentManager for fragment transactions.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentManager

interface IWalletCreateView : IBaseView {

    /**
     * 助记词
     */
    fun title(): TextView


    /**
     * 输入框
     */
    fun walletName(): AppCompatEditText


    /**
     * 获取FragmentManager
     */
    fun getFragmentManagerMethod(): FragmentManager

    /**
     * 下一步
     */
    fun next(): View

}
