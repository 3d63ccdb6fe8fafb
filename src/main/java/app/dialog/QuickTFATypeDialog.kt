package app.dialog

/**
 * The results the two-choice sheet ([BottomSheetFragment]) emits. Its one reader, the cloud-backup menu's
 * ImportSuccessListener kind 0, opens the password change on any value but 0 and closes the screen on 0
 * (the value that the one-choice menu, BottomActionDialog, emits too).
 */
object QuickTFATypeDialog {
    const val RESULT_TOP = 1
    const val RESULT_BOTTOM = 0
}
