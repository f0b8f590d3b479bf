/*
 * Converter whose getType reports ReadableDuration and which performs no conversion: after
 * MathUtils.validate checks the builder, convert throws unconditionally, so every call ends in an
 * exception.
 */
package converters;

import time.ReadableDuration;
import time.ReadablePartial;
import time.PartialValues;
import time.Chronology;

import support.MathUtils;

public final class UnsupportedTConverter extends AbstractConverter implements Converter {
    public static final UnsupportedTConverter INSTANCE = new UnsupportedTConverter();

    @Override
    public void convert(ReadablePartial reference, PartialValues builder, Chronology contextChronology) {
        MathUtils.validate(builder);
        throw null;
    }

    @Override
    public Class<?> getType() {
        return ReadableDuration.class;
    }
}
