package app.di.providers;

import core.Registry;

import inject.ComponentFactory;

import inject.DependencyContainer;

public final class RegistryFactory implements ComponentFactory {
    public static final RegistryFactory INSTANCE = new RegistryFactory();

    private RegistryFactory() {}

    /* Parameters: container — active DependencyContainer
/* Returns: the Registry obtained from Registry.getInstance()
/* Behavior: returns Registry.getInstance(); container is ignored. */
    @Override
    public final Object create(DependencyContainer container) {
        // Unlike the other factories here, nothing is built; repeated calls yield whatever
        // getInstance hands back.
        return Registry.getInstance();
    }
}
