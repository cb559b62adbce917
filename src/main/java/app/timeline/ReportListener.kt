/*
 * Callback interface that receives a Report when it is added, removed or changed.
 */
package app.timeline

import app.core.Report

interface ReportListener {
    fun onReportAdded(item: Report)
    fun onReportRemoved(item: Report)
    fun onReportChanged(item: Report)
}
