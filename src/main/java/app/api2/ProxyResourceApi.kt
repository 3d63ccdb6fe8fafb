/*
 * Declares the resource-account calls: free resource claims, packages, purchases, logs and
 * remaining resources. ProxyResourceServices builds it on ApiUrls.baseUrl plus resource/api/, the
 * same base as ProxyPayApi, so the v1 paths resolve under that prefix. Every call returns an
 * ApiCall of ApiResponse of BaseRes.
 */
package app.api2

import app.api.ApiCall
import app.util.AppUtils
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.BodyGetFree
import com.soldedex.iso.netcore.bean.BodyGetOrder
import com.soldedex.iso.netcore.bean.ProxyLogInfo
import com.soldedex.iso.netcore.bean.ProxyOrderInfo
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import com.soldedex.iso.netcore.bean.ProxyPayPageData
import com.soldedex.iso.netcore.bean.ProxyPayRechargeResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Accept-Language has a default only on buyResourcePay, getResourceLogs, getPackageLogs and
 * getResourcesReceiveStatus. receiveFreeResources, getPackages and getAccountResources need it
 * passed, as do Java callers of every method. The path v1/account/resources/receive is POSTed to
 * make a claim and read with GET for the claim status. getResourceLogs and getPackageLogs take the
 * same account, pageSize and pageNum queries. Only getResourceLogs wraps its answer in
 * ProxyPayPageData, while getPackageLogs returns a plain list.
 */
interface ProxyResourceApi {
    /**
     * 领取免费资源
     */
    @POST("v1/account/resources/receive")
    fun receiveFreeResources(
        @Body body: BodyGetFree,
        @Header("Accept-Language") language: String
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * 获取免费资源账户套餐可购买资源套餐
     */
    @GET("v1/packages")
    fun getPackages(
        @Query("paymentType") paymentType: Int,
        @Header("Accept-Language") language: String
    ): ApiCall<ApiResponse<BaseRes<List<ProxyPackageInfo>>>>

    /**
     * 购买资源套餐
     */
    @POST("v1/resource/buy/pay")
    fun buyResourcePay(
        @Body body: BodyGetOrder,
        @Header("Accept-Language") language: String = AppUtils.getLanguageTag()
    ): ApiCall<ApiResponse<BaseRes<ProxyPayRechargeResult>>>

    /**
     * 获取资源账户交易记录
     */
    @GET("v1/account/resource/log")
    fun getResourceLogs(
        @Query("account") account: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int,
        @Header("Accept-Language") language: String = AppUtils.getLanguageTag()
    ): ApiCall<ApiResponse<BaseRes<ProxyPayPageData<ProxyLogInfo>>>>

    /**
     * 获取免费资源账户资源套餐购买记录
     */
    @GET("v1/package/log")
    fun getPackageLogs(
        @Query("account") account: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int,
        @Header("Accept-Language") language: String= AppUtils.getLanguageTag()
    ): ApiCall<ApiResponse<BaseRes<List<ProxyOrderInfo>>>>

    /**
     * 查询领取状态
     */
    @GET("v1/account/resources/receive")
    fun getResourcesReceiveStatus(
        @Query("account") account: String,
        @Header("Accept-Language") language: String = AppUtils.getLanguageTag()
    ): ApiCall<ApiResponse<BaseRes<Boolean>>>

    /**
     * 获取资源数量
     */
    @GET("v1/resources/account/rest")
    fun getAccountResources(
        @Query("account") account: String,
        @Header("Accept-Language") language: String
    ): ApiCall<ApiResponse<BaseRes<Double>>>

}
