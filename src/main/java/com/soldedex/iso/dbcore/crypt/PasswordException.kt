package com.soldedex.iso.dbcore.crypt

/** 密码错误异常 */
class PasswordException : Exception()
