package app.di.providers;

import sources.Aggregator;

import sources.Aggregator.Binding;

import inject.ComponentFactory;

import inject.DependencyContainer;

import java.util.Set;

/**
 * Stateless singleton factory whose Aggregator receives every Binding registered in the container
 * at the moment create runs.
 */
public final class AggregatorFactory implements ComponentFactory {
    public static final AggregatorFactory INSTANCE = new AggregatorFactory();

    private AggregatorFactory() {}

    /* Parameters: container — active DependencyContainer; must not be null
/* Returns: newly constructed Aggregator instance; never null
/* Behavior: collects all registered Aggregator.Binding instances from the
/*           container as a Set, passes them into the Aggregator constructor,
/*           and returns the result. */
    @Override
    public final Object create(DependencyContainer container) {
        // Bindings registered after this call do not reach this Aggregator, since the set is
        // fetched once here.
        Set<Binding> bindings = container.setOf(Binding.class);
        return new Aggregator(bindings);
    }
}
