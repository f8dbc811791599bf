package app.di.providers;

import core.TimeSource;

import inject.ComponentFactory;

import inject.DependencyContainer;

/**
 * Needs no dependencies, so the container argument plays no part and each call yields a separate
 * TimeSource.
 */
public final class TimeSourceFactory implements ComponentFactory {
    public static final TimeSourceFactory INSTANCE = new TimeSourceFactory();

    private TimeSourceFactory() {}

    /* Parameters: container — active DependencyContainer
/* Returns: newly constructed TimeSource instance; never null
/* Behavior: instantiates and returns a TimeSource; container is ignored. */
    @Override
    public final Object create(DependencyContainer container) {
        return new TimeSource();
    }
}
