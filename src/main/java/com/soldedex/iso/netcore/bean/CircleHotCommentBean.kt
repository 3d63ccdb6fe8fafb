/*
 * Serializable comment holding a uid, the text content and a full user profile.
 */
package com.soldedex.iso.netcore.bean

import java.io.Serializable

class CircleHotCommentBean(var uid: String, var content: String, var customerInfo: CircleCustomerBean) : Serializable
