package callables

/** Work to run later, with no value in or out. */
fun interface Invokable {
    operator fun invoke()
}
