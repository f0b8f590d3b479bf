/*
 * Converter whose getType reports ReadableInstant and which produces no values: convert passes the
 * builder to MathUtils.validate and then throws, so it never returns normally.
 */
package converters;

import time.ReadableInstant;
import time.ReadablePartial;
import time.PartialValues;
import time.Chronology;

import support.MathUtils;

public final class UnsupportedSConverter extends AbstractConverter implements Converter {
    public static final UnsupportedSConverter INSTANCE = new UnsupportedSConverter();

    @Override
    public void convert(ReadablePartial reference, PartialValues builder, Chronology contextChronology) {
        MathUtils.validate(builder);
        throw null;
    }

    @Override
    public Class<?> getType() {
        return ReadableInstant.class;
    }
}
