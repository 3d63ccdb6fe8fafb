package app.dialog

/** The results the two-factor type sheet ([BottomSheetFragment]) emits. */
object QuickTFATypeDialog {
    const val RESULT_TOP = 1
    const val RESULT_BOTTOM = 2
}
