package logging

/** Where the older screens' background writes report. */
object LogSink {
    fun log(message: String) = println(message)
}
