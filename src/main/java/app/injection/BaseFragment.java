/*
 * Concrete injectable fragment type that FragmentInjector.injectFragment accepts.
 */
package app.injection;

public class BaseFragment extends InjectableFragment {
}
