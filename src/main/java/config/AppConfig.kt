package config

/** The settings store of the older screens, opened by BillingHelper.getInstance. */
object AppConfig {
    @JvmField var store: ConfigStore? = null
}
