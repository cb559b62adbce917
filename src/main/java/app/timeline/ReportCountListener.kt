/*
 * Callback interface whose two methods each receive the Report concerned.
 */
package app.timeline

import app.core.Report

interface ReportCountListener {
    fun onReportShown(item: Report)
    fun onReportHidden(item: Report)
}
