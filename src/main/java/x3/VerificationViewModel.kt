package x3

import androidx.lifecycle.ViewModel

/** The verification screen's view model; VerificationActivity obtains it and keeps no state in it. */
class VerificationViewModel : ViewModel()
