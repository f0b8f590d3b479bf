/*
 * Mapping subclass whose provide calls getOrCreate on every request and keeps no cached value of
 * its own.
 */
package app.provider;

import definition.MappingRecord;

import resolution.ProviderContext;

public final class FactoryProvider extends Mapping {
    @Override
    public final Object provide(ProviderContext context) {
        return getOrCreate(context);
    }

    public FactoryProvider(MappingRecord record) {
        super(record);
    }
}
