/*
 * Score record with no defaults, so every field must be supplied at construction.
 */
package com.soldedex.iso.netcore.bean

class ScoreRecordBean(
    var id: Int,
    var memo: String,
    var type: Int, // 1 收入 2 支出
    var score: Int,
    var createTime: String
)
