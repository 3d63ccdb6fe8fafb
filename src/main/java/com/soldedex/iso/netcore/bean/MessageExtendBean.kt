/*
 * Pairs a uid with content; being Serializable, instances can be serialized.
 */
package com.soldedex.iso.netcore.bean

import java.io.Serializable

class MessageExtendBean(var uid: String,var content: String):Serializable
