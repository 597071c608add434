/*
 * Implemented by the activity component to inject a BaseActivity's dependencies.
 */
package app.injection;

public interface ActivityInjector {
    void injectActivity(BaseActivity activity);
}
