/*
 * Gas check results: None, plus one value for each gas field that is too low.
 */
package app.wallet.bean

enum class GasValidationError {
    None,
    GasLimitTooLow,
    GasPriceTooLow,
    MaxPriorityTooLow,
    MaxFeeTooLow,
    GasFeeTooLow
}
