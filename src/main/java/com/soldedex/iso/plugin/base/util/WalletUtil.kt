/*
 * These are stateless formatting and lookup helpers, and none of them calls another. Vote weights
 * grow with whole weeks elapsed since a fixed offset. Size, CPU-time and duration values become
 * strings with unit thresholds. An address list can be joined, or searched for one address. UTC
 * timestamp text is parsed into a local Calendar. A JSON list is read from preferences, and an
 * authority name is checked against a fixed set.
 */
package com.soldedex.iso.plugin.base.util

import app.util.GsonUtils
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.netcore.bean.UploadUserAccountBean
import app.prefs.PreferenceStore
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object WalletUtil {
    /**
     * 计算投票权重
     */
    fun calculateVoteWeight(): Double {
        // Each side is integer-divided to whole seconds before subtracting. At 52 whole weeks past
        // the offset, the result is 2^(52/52) = 2.0. The weight doubles every 52 weeks and changes
        // only at whole-week steps.
        val date = System.currentTimeMillis()/1000 - 946684800000 /1000
        return Math.pow(2.0, Math.floor(date / 604800.0) / 52.0)
    }

    /**
     * 计算wax投票权重
     */
    fun calculateWaxVoteWeight(): Double {
        val date = System.currentTimeMillis()/1000 - 946684800000 /1000
        // This uses the same week count as calculateVoteWeight, but the exponent divides by 13, so
        // the weight doubles every 13 weeks. At 26 weeks it is 2^2 = 4.0.
        return Math.pow(2.0, Math.floor(date / 604800.0) / 13.0)
    }

    fun getRamKbDescription(size: Double): String {
        val sb = StringBuffer()
        if (size >= 0) {
            // The unit is always KB, and a negative size gives an empty string. For example,
            // 1536.0 becomes 1.5 rounded HALF_DOWN to two places, which prints as "1.5KB" once
            // trailing zeros are stripped.
            sb.append(BigDecimal(size / 1024.toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("KB")
        }
        return sb.toString()
    }
    fun getRamByteDescription(size: Int): String {
        val sb = StringBuffer()
        // Picks the largest unit the value reaches. The last branch catches everything below 1024,
        // including negatives. For example, 3,145,728 gives "3MB", and 1500 gives 1.46484375,
        // which prints as "1.46KB".
        if (size >= 1024 * 1024 * 1024) {
            sb.append(BigDecimal(size / (1024 * 1024 * 1024).toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("")
            sb.append("GB")
        } else if (size >= 1024 * 1024) {
            sb.append(BigDecimal(size / (1024 * 1024).toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("")
            sb.append("MB")
        } else if (size >= 1024) {
            sb.append(BigDecimal(size / 1024.toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("")
            sb.append("KB")
        } else if (size < 1024) {
            sb.append(BigDecimal(size.toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("")
            sb.append("byte")
        }
        return sb.toString()
    }
    fun getNetFileSizeDescription(size: Double, space: Boolean): String {
        var s = ""
        if(space){
            s = " "
        }
        val sb = StringBuffer()
        // DecimalFormat "0.00" always prints two decimals, unlike the BigDecimal helpers, and uses
        // the default locale's separator. For example, 1536.0 with space set gives "1.50 KB".
        val df = DecimalFormat("0.00")
        if (size >= 1024 * 1024 * 1024) {
            sb.append(df.format(size / (1024 * 1024 * 1024).toDouble()))
            sb.append(s)
            sb.append("GB")
        } else if (size >= 1024 * 1024) {
            sb.append(df.format(size / (1024 * 1024).toDouble()))
            sb.append(s)
            sb.append("MB")
        } else if (size >= 1024) {
            sb.append(df.format(size / 1024.toDouble()))
            sb.append(s)
            sb.append("KB")
        } else if (size < 1024) {
            sb.append(df.format(size))
            sb.append(s)
            sb.append("B")
        }
        return sb.toString()
    }

    fun getNetFileSizeDescriptionKB(size:Long):String{
        val sb = StringBuffer()
        val df = DecimalFormat("0.00")
        // There is no unit suffix: 2048 gives "2.00".
        sb.append(df.format(size/1024.toDouble()))
        return sb.toString()
    }

    fun getCpuFileSizeDescription(size: Double, space: Boolean): String {
        var s = ""
        if(space){
            s = " "
        }
        val sb = StringBuffer()
        val df = DecimalFormat("0.00")
        // Thresholds step by 1000 from a base unit labelled μs. For example, 2500 gives "2.50 ms"
        // with space set, and 1,200,000 gives "1.20 s".
        if (size >= 1000000) {
            sb.append(df.format(size /  1000000))
            sb.append(s)
            sb.append("s")
        } else if (size >= 1000) {
            sb.append(df.format(size /  1000))
            sb.append(s)
            sb.append("ms")
        } else {
            sb.append(df.format(size))
            sb.append(s)
            sb.append("μs")
        }
        return sb.toString()
    }

    fun getResource(size:Double): String{
        val sb = StringBuffer()
        // Anything below one million is still divided by 1000 and labelled K. So 500 gives "0.5K",
        // and 2,500,000 gives "2.5M".
        if(size>=1000000){
            sb.append(BigDecimal(size / 1000000.toDouble()).setScale(2,RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("M")
        }else{
            sb.append(BigDecimal(size / 1000.toDouble()).setScale(2,RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("K")
        }
        return sb.toString()
    }

    fun getTime(size:Long):String{
        val sb = StringBuffer()
        val decimal = BigDecimal.valueOf(size)
       // The thresholds are microsecond counts for a day, an hour, a minute, a second and a
       // millisecond. Each quotient is truncated to two places, then appended as a Double. For
       // example, 5,400,000,000 gives "1.5 h", and 500 gives "500.0 μs".
       if(decimal.compareTo(BigDecimal.valueOf(86400000000))>=0){
            sb.append(decimal.divide(BigDecimal.valueOf(86400000000),2, BigDecimal.ROUND_DOWN).toDouble())
            sb.append(" ")
            sb.append("day")
        }else if (decimal.compareTo(BigDecimal.valueOf(3600000000)) >= 0){
            sb.append(decimal.divide(BigDecimal.valueOf(3600000000),2, BigDecimal.ROUND_DOWN).toDouble())
            sb.append(" ")
            sb.append("h")
        }else if(decimal.compareTo(BigDecimal.valueOf(60000000))>=0){
           sb.append(decimal.divide(BigDecimal.valueOf(60000000),2, BigDecimal.ROUND_DOWN).toDouble())
           sb.append(" ")
           sb.append("min")
        }else if(decimal.compareTo(BigDecimal.valueOf(1000000))>=0){
           sb.append(decimal.divide(BigDecimal.valueOf(1000000),2, BigDecimal.ROUND_DOWN).toDouble())
           sb.append(" ")
           sb.append("s")
        }else if(decimal.compareTo(BigDecimal.valueOf(1000))>=0){
           sb.append(decimal.divide(BigDecimal.valueOf(1000),2, BigDecimal.ROUND_DOWN).toDouble())
           sb.append(" ")
           sb.append("ms")
        }else{
           sb.append(decimal.toDouble())
           sb.append(" ")
           sb.append("μs")
        }
        return sb.toString()
    }

    fun getTimeMs(size:Long):String{
        val sb = StringBuffer()
        val decimal = BigDecimal.valueOf(size)
        // The BigDecimal is appended directly, so its scale of 2 stays visible. For example, 1500
        // gives "1.50", and 999 truncates to "0.99".
        sb.append(decimal.divide(BigDecimal.valueOf(1000),2, BigDecimal.ROUND_DOWN))
        return sb.toString()
    }

    fun getWalletMultiaddr(list:List<WalletDataTable>):String{
        val stringBuilder = StringBuilder()
        list.forEach {
            stringBuilder.append(it.address)
            stringBuilder.append("|")
        }
        // Joins the addresses with "|" and cuts off the trailing separator, so a and b give "a|b".
        // With an empty list, lastIndexOf returns -1, and substring(0, -1) throws.
        return stringBuilder.substring(0,stringBuilder.lastIndexOf("|"))
    }

    /**
     * 该地址是否是账户地址
     */
    fun isWalletAddress(list: List<WalletDataTable>?, address: String): Boolean {
        // A null or empty list gives false. Otherwise the method returns true at the first row
        // whose address equals the argument under case-sensitive String equality.
        if (list == null || list.isEmpty()){
            return false
        }
        list.forEach {
            if (it.address == address){
                return true
            }
        }
        return false
    }

    fun utc2CalendarNotMis(utcTime: String): Calendar? {
        // The pattern has no fraction or zone and is read as UTC. parse(String) reads only a
        // leading match, so trailing text such as a fraction or zone letter is ignored. A
        // ParseException is printed and the method returns null. A successful parse returns the
        // same instant in the default zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        var date: Date? = null
        try {
            date = sdf.parse(utcTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        if (date != null) {
            val cal = Calendar.getInstance(TimeZone.getDefault()) //默认时区
            cal.time = date
            return cal
        }
        return null
    }

    fun getDeleteWalletList():ArrayList<UploadUserAccountBean>{
        // Reads a JSON list stored under wallet_delete_report_record. A blank stored value,
        // including the default, skips parsing and returns a new empty list.
        val obj = PreferenceStore.get("wallet_delete_report_record", "")
        return if (obj.isNotBlank()) GsonUtils.parseList(obj, UploadUserAccountBean::class.java) else arrayListOf()
    }

    fun getBuyRamDescription(size: Double): String {
        val sb = StringBuffer()
        // Unlike getRamByteDescription, anything from 0 up to 1 MB is shown in KB, so 512.0 gives
        // "0.5KB". A negative size gives an empty string.
        if (size >= 1024 * 1024 * 1024) {
            sb.append(BigDecimal(size / (1024 * 1024 * 1024).toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("")
            sb.append("GB")
        } else if (size >= 1024 * 1024) {
            sb.append(BigDecimal(size / (1024 * 1024).toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("")
            sb.append("MB")
        } else if (size >= 0) {
            sb.append(BigDecimal(size / 1024.toDouble()).setScale(2, RoundingMode.HALF_DOWN).stripTrailingZeros().toPlainString())
            sb.append("")
            sb.append("KB")
        }
        return sb.toString()
    }

    fun canTransferAuthority(authority: String): Boolean {
        // This is an exact, case-sensitive match against three names, so "Owner" or any other
        // string gives false.
        return authority == "owner" || authority == "active" || authority == "transfer"
    }

    fun getTokenSymbol(id: Int): TokenTable {
        // The result comes entirely from Token.getByNetworkId, with Token.EOS passed as the second
        // argument.
        return Token.getByNetworkId(id, Token.EOS)
    }
}
