package state

/** Process-wide marks of the older subscription screens: each copy sets its own when it opens. */
object BillingState {
    @JvmField
    var screenOpen = 0

    @JvmField
    var flag = 0
}
