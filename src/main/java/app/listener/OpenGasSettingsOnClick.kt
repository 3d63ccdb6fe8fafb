package app.listener

/** GasSettingDialog's name for ClickDispatcher2 (its kind 20 switches the dialog between legacy and EIP-1559 gas). */
typealias OpenGasSettingsOnClick = ClickDispatcher2
