/*
 * Immutable article record of id, author, creation time text, description, image URL, name and
 * path, none with a default.
 */
package com.soldedex.iso.netcore.bean

data class ArticleBean(
    val id: Long,
    val author: String,
    val createTime: String,
    val description: String,
    val imageUrl: String,
    val name: String,
    val path: String
)
