package results

/** Takes a value handed on to it. */
fun interface ResultSink {
    fun accept(value: Any?)
}
