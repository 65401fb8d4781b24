package r3

import n3.BillingHelper
import y1.ConfigStore

/** Process-wide holders the older screens read; nothing sets them until their setup runs. */
object AppConfig {
    @JvmField
    var billingHelper: BillingHelper? = null

    @JvmField
    var configStore: ConfigStore? = null
}
