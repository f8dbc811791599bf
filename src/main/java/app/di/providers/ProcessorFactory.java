package app.di.providers;

import core.Processor;

import core.Registry;

import inject.ComponentFactory;

import inject.DependencyContainer;

public final class ProcessorFactory implements ComponentFactory {
    public static final ProcessorFactory INSTANCE = new ProcessorFactory();

    private ProcessorFactory() {}

    /* Parameters: container — active DependencyContainer; must not be null
/* Returns: newly constructed Processor instance; never null
/* Behavior: resolves Registry from the container, constructs and returns
/*           a Processor. */
    @Override
    public final Object create(DependencyContainer container) {
        // Registry is resolved eagerly through container.get, unlike the provider-based factories,
        // so it must be obtainable now.
        return new Processor(container.get(Registry.class));
    }
}
