package app.di2;

/**
 * Base of AppComponent. Including AppInjector lets BaseApplication inject through it.
 */
public abstract class AppComponentBase
        implements
        ca.b_2.b_3,
        ea.a_2, AppInjector {
}
