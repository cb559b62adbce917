package app.timeline

import androidx.lifecycle.ViewModel
import app.core.Report

/** The report (timeline row event) picked on a screen, for its adapter to take up. */
class ReportViewModel : ViewModel() {
    var selectedReport: Report? = null
}
