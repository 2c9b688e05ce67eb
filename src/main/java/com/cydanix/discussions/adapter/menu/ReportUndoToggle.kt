package com.cydanix.discussions.adapter.menu

/**
 * A thread card's menu, told to swap its report and undo-report items after a report.
 */
interface ReportUndoToggle {
    fun hideReportShowUndo()
    fun showReportHideUndo()
}
