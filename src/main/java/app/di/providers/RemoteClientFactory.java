package app.di.providers;

import core.SettingsStore;

import remote.RemoteClient;

import inject.ComponentFactory;

import inject.DependencyContainer;

/**
 * Stateless singleton factory; every create call builds a separate RemoteClient from whatever
 * SettingsStore the container resolves.
 */
public final class RemoteClientFactory implements ComponentFactory {
    public static final RemoteClientFactory INSTANCE = new RemoteClientFactory();

    private RemoteClientFactory() {}

    /* Parameters: container — active DependencyContainer; must not be null
/* Returns: newly constructed RemoteClient instance; never null
/* Behavior: resolves SettingsStore from the container, constructs and returns
/*           RemoteClient. */
    @Override
    public final Object create(DependencyContainer container) {
        return new RemoteClient(container.get(SettingsStore.class));
    }
}
