package databinding

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

/** The view binding of a help dialog (kind 1: help_filter_analysis, kind 2: help_home_analysis). */
class HelpBinding(val root: ViewGroup, val closeButton: Button, val helpText: TextView, val kind: Int)
