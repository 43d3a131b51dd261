/*
 * Two shared (Throwable) -> Any? function objects, told apart only by an id fixed through the
 * private constructor.
 */
package unnamed

class ThrowableLambda private constructor(private val id: Int) : (Throwable) -> Any? {

    companion object {
        @JvmField
        val ZERO = ThrowableLambda(0)

        @JvmField
        val ONE = ThrowableLambda(1)
    }

    // Both variants ignore the throwable and return null.
    override operator fun invoke(it: Throwable): Any? = when (id) {
        0 -> null
        1 -> null
        else -> error("unreachable")
    }
}
