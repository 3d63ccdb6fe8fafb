package com.soldedex.iso.netcore.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * name: 包名
 * nameEn: 英文包名
 * contractAddress: 合约地址
 * description: 描述
 * descriptionEn: 英文描述
 * price: 价格
 * priceUSD: 美元价格
 * paymentType: 支付类型
 * paymentName: 支付名称
 */
@Parcelize
data class ProxyPackageInfo(
    val amount: Double,
    val contractAddress: String,
    val createTime: String,
    val description: String,
    val descriptionEn: String,
    val enabled: Boolean,
    val id: Int,
    val name: String,
    val nameEn: String,
    val paymentName: String,
    val paymentType: Int,
    val price: String,
    val priceUSD: String,
    val sort: Int,
    val toAddress: String,
    val tokenId: Int,
    val version: Int,
    var isSelect: Boolean = false
) : Parcelable
