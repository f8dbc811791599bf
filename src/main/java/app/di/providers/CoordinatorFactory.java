package app.di.providers;

import core.Coordinator;

import core.TimeSource;

import inject.ComponentFactory;

import inject.DependencyContainer;

public final class CoordinatorFactory implements ComponentFactory {
    public static final CoordinatorFactory INSTANCE = new CoordinatorFactory();

    private CoordinatorFactory() {}

    /* Parameters: container — active DependencyContainer; must not be null
/* Returns: newly constructed Coordinator instance; never null
/* Behavior: obtains the TimeSource provider from the container, constructs
/*           and returns a Coordinator. */
    @Override
    public final Object create(DependencyContainer container) {
        // A provider is handed over instead of a resolved TimeSource, so this call does not itself
        // need a TimeSource.
        return new Coordinator(container.getProvider(TimeSource.class));
    }
}
