/*
 * Holds one score type: id, name, icon and the reward score it grants.
 */
package com.soldedex.iso.netcore.bean

class ScoreTypeBean(
    var id: Int,
    var name: String,
    var icon: String,

    /**
     * 奖励分数
     */
    var rewardScore: Int,
)
