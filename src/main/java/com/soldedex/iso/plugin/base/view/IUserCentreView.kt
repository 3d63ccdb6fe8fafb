/*
 * Exposes the user centre screen's widgets through getter functions. These are a head image and
 * clickable head row, account name and contact text, phone and mail rows (each with text, arrow
 * and clickable layout), and update, delete, cloud and sign rows.
 */
package com.soldedex.iso.plugin.base.view

import android.widget.ImageView
import android.widget.RelativeLayout

import com.soldedex.iso.uicore.widget.FontTextView

/**
 * Every member is a function rather than a property, so Kotlin callers use call syntax such as
 * getivHead().
 */
interface IUserCentreView : IBaseView {
    /**
     * 头像
     */
    fun getivHead(): ImageView

    /**
     * 账号
     */
    fun gettvCentreName(): FontTextView

    /**
     * 联系方式
     */
    fun gettvCentreCntact(): FontTextView

    /**
     * 更新
     */
    fun getrlClickUpdate(): RelativeLayout

    /**
     * 删除已经导入的钱包
     */
    fun getrlDelete(): RelativeLayout

    /**
     * 云备份
     */
    fun getrlClickCloud(): RelativeLayout

    /**
     * 手机号
     */
    fun gettvPhone(): FontTextView

    /**
     * 箭头
     */
    fun getivPhoneArrow(): ImageView

    /**
     * 点击手机号修改
     */
    fun getrlClickPhone(): RelativeLayout


    /**
     * 邮箱
     */
    fun gettvMail(): FontTextView

    /**
     * 邮箱箭头
     */
    fun getivMailArrow(): ImageView

    /**
     * 点击邮箱修改
     */
    fun getrlClickMail(): RelativeLayout

    /**
     * 设置消息提示和声音
     */
    fun getrlClickSign(): RelativeLayout

    /**
     * 点击头像
     */
    fun getrlClickHead(): RelativeLayout

}
