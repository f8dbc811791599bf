package app.di.providers;

import repository.Repository;

import sources.Aggregator.Binding;

import sources.Source;

import inject.ComponentFactory;

import inject.DependencyContainer;

public final class BindingFactory implements ComponentFactory {
    public static final BindingFactory INSTANCE = new BindingFactory();

    private BindingFactory() {}

    /* Parameters: container — active DependencyContainer; must not be null
/* Returns: newly constructed Aggregator.Binding instance; never null
/* Behavior: obtains the Repository provider from the container, constructs
/*           and returns an Aggregator.Binding pairing Source with it. */
    @Override
    public final Object create(DependencyContainer container) {
        // Pairs Source.class with a Repository provider rather than an instance, so creating the
        // Binding needs no resolved Repository.
        return new Binding(Source.class, container.getProvider(Repository.class));
    }
}
