package app.runtime

/**
 * A superinterface for function classes.
 */
internal interface FunctionBase<R> {

    /**
     * Returns the arity of the function.
     */
    val arity: Int
}
