package app.inject;

/**
 * Marks a module whose static methods build the app's shared network services for the component.
 */
public interface ModuleFactory {
}
