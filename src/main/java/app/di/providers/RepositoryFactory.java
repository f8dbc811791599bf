package app.di.providers;

import repository.Repository;

import core.SettingsStore;

import inject.ComponentFactory;

import inject.DependencyContainer;

public final class RepositoryFactory implements ComponentFactory {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    private RepositoryFactory() {}

    /* Parameters: container — active DependencyContainer; must not be null
/* Returns: newly constructed Repository instance; never null
/* Behavior: resolves SettingsStore from the container, passes it into the
/*           Repository constructor, and returns the result. */
    @Override
    public final Object create(DependencyContainer container) {
        // SettingsStore is resolved eagerly here, the same dependency type RemoteClientFactory
        // resolves for its client.
        return new Repository(container.get(SettingsStore.class));
    }
}
