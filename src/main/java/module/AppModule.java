package module;

/**
 * The analytics module's provider module: the bindings that need no instance state (such as the
 * telephony service) are made through it.
 */
public final class AppModule {
}
