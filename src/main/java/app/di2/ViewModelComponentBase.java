package app.di2;

/**
 * Base of ViewModelMap. It holds no state, only interface contracts.
 */
public abstract class ViewModelComponentBase implements ba.b_2.b_3,
        ea.a_2 {
}
