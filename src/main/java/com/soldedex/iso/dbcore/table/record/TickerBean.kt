/*
 * Room entity for the tb_quotation_table table, keyed by the pair code, holding persisted quote
 * columns plus a few @Ignore fields that exist only in memory. Equality and hashing use the code
 * alone, so sets and maps treat two snapshots of one pair as the same entry. The precision getters
 * substitute 6 when the stored precision is 0.
 */
package com.soldedex.iso.dbcore.table.record

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tb_quotation_table")
data class TickerBean constructor(

    // 币对
    @PrimaryKey var code: String,
    // 当前币种价格
    @ColumnInfo var currencyPrice:Double,
    // 当前币种美元价格
    @ColumnInfo var currencyPriceUsd:Double,
    // 单位最大精度
    @ColumnInfo var currencyPrecision: Int,
    // 交易链类型
    @ColumnInfo var fromChainType: String,
    // 交易合约
    @ColumnInfo var fromContract: String,
    // 交易兑换单位简称
    @ColumnInfo var fromSymbol: String,
    // 最小单位简称
    @ColumnInfo var toSymbol: String,
    // 最新价格
    @ColumnInfo var lastPrice: Double,
    // 价格最大精度
    @ColumnInfo var pricePrecision: Int,
    // 涨幅
    @ColumnInfo var riseRate:Float,
    // 手续费链类型
    @ColumnInfo var toChainType: String,
    // 成交量
    @ColumnInfo var vol:Double,
    // 收藏状态
    @ColumnInfo var isCollected: Boolean,
    // 市场
    @ColumnInfo var exChangesStr: String,
    // 自定义排序
    @ColumnInfo var optinalSort: Int,
    @ColumnInfo var codeLabel:String = "",
    // 点击时间
    @ColumnInfo var latelyTime: Long = 0,
) {
    @Ignore var exchangeMarketList: List<ExchangeBean>? = null

    // 交易今天最高价格
    @Ignore var highPrice:Double = 0.0

    // 交易今天最低价格
    @Ignore var lowPrice:Double = 0.0

    // 单位最大精度
    fun getCPrecision() = if (currencyPrecision.isNullOrZero()) 6 else currencyPrecision

    // 价格最大精度
    fun getPPrecision() = if (pricePrecision.isNullOrZero()) 6 else pricePrecision
    // 获取带标签的code
    fun getCode(label: String = "RECOMMEND") = code + "_" + label
    /**
     * A stored precision of 0 means unset: pricePrecision 0 makes getPPrecision return 6, and 8
     * returns 8.
     */
    fun Int?.isNullOrZero() = this == null || this.toInt() == 0
    /**
     * Beans with different prices but the same code are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is TickerBean) {
            this.code == other.code
        } else {
            false
        }
    }

    /**
     * Hashing only code keeps hash-based collections consistent with equals.
     */
    override fun hashCode(): Int {
        return code.hashCode()
    }
}
