/*
 * Holds fixed lists of liveness actions from the face platform enum: a public default list and a
 * private fuller list.
 */
package app.liveness

import com.baidu.idl.face.platform.LivenessTypeEnum

object LivenessConfig {

    /**
     * Three actions in this order: eye, head down, then head left or right. The list is a public
     * mutable ArrayList, so any change to it affects every reader.
     */
    val defaultLivenessTypes = arrayListOf(
            LivenessTypeEnum.Eye,
            LivenessTypeEnum.HeadDown,
            LivenessTypeEnum.HeadLeftOrRight
    )

    /**
     * A private list of all seven actions.
     */
    private val defaultLiveTypeList: ArrayList<LivenessTypeEnum> = arrayListOf(
            LivenessTypeEnum.Eye, //眨眼
            LivenessTypeEnum.Mouth, //张嘴
            LivenessTypeEnum.HeadUp, //抬头
            LivenessTypeEnum.HeadDown, //低头
            LivenessTypeEnum.HeadLeft, //左转头
            LivenessTypeEnum.HeadRight, //右转头
            LivenessTypeEnum.HeadLeftOrRight//左或右转头
    )

}
