package app.runtime

import java.io.Serializable

/**
 * The base class for lambda classes.
 */
internal abstract class LambdaBase<R>(override val arity: Int) : FunctionBase<R>, Serializable {

    /**
     * Arity is fixed at construction; rendering is delegated to Reflection.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
