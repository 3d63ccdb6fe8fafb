package torravel1

/** 电量回复：success 为电量，fail 为满格值 */
abstract class BatteryHandler : BaseHandler() {
    abstract fun onBattery(success: Int, fail: Int)
}
