package app.di2;

/**
 * Base of ActivityRetainedComponent. It holds no state, only interface contracts.
 */
public abstract class ActivityRetainedBase implements z9.a_2,
        ca.a_2.a_3,
        ca.b_2.d_2,
        ea.a_2 {
}
