/*
 * Mapping subclass built around one shared object held in its instance field. provide runs a
 * SwitchLambda while holding this provider's monitor, then returns the stored instance, throwing
 * IllegalStateException if it is still null.
 */
package app.provider;

import app.remove.SwitchLambda;

import definition.MappingRecord;

import resolution.ProviderContext;

import kotlin.jvm.internal.Intrinsics;

public final class SingletonProvider extends Mapping {
    public Object instance;

    @Override // app.provider.Mapping
    public final Object getOrCreate(ProviderContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object value = this.instance;
        if (value == null) {
            value = super.getOrCreate(context);
        } else if (value == null) {
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        }
        return value;
    }

    @Override // app.provider.Mapping
    public final Object provide(ProviderContext context) {
        Object obj;
        SwitchLambda switchLambda = new SwitchLambda(13, this, context);
        // The lock serialises the lambda's work for all threads calling provide on the same
        // provider.
        synchronized (this) {
            switchLambda.invoke();
        }
        Object value = this.instance;
        if (value != null) {
            obj = value;
        } else {
            obj = null;
        }
        if (obj == null) {
            throw new IllegalStateException("Single instance created couldn't return value".toString());
        }
        return obj;
    }

    public SingletonProvider(MappingRecord mapping) {
        super(mapping);
    }
}
