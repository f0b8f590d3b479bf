/*
 * Parses a duration text into a partial's values. The partial's value array is first zeroed. The
 * shared duration formatter from AppUtils then parses the text from index 0 in its locale, and any
 * text left unconsumed is rejected. When the parser reports a negative position, the formatter
 * validates the text before the generic error is thrown; if the partial's field differs from the
 * formatter's, a copy using the partial's field does the validating.
 */
package converters;

import java.util.Locale;

import time.Chronology;
import time.DurationField;
import time.PartialValues;
import time.ReadablePartial;

import base.ParseBucket;

import formatting.DateTimeFormatter;

import app.util.AppUtils;

import parsing.DateTimeParser;
import parsing.DateTimePrinter;

import text.HashUtil;

public final class StringConverter extends AbstractConverter implements Converter {
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public void convert(ReadablePartial partial, PartialValues builder, Chronology ctx_do_not_use) {
        String value = (String) (Object) builder;
        DateTimeFormatter formatter = AppUtils.getDurationFormatter();
        PartialValues t5 = (PartialValues) partial;
        // reset all values to zero before parsing into them
        int[] valueArray2 = new int[t5.size()];
        int[] valueArray = t5.valueArray;
        System.arraycopy(valueArray2, 0, valueArray, 0, valueArray.length);
        DateTimeParser parser = (DateTimeParser) formatter.parser;
        if (parser == null) {
            throw new UnsupportedOperationException("Parsing not supported");
        }
        // A returned position equal to the text length means all of it was consumed; anything
        // smaller, negative positions included, leads to the rejection below.
        int newPos = parser.parseInto(partial, value, 0, (Locale) formatter.locale);
        if (newPos < value.length()) {
            if (newPos < 0) {
                // parse again, using the partial's own field when it differs from the formatter's
                ParseBucket bucket = (ParseBucket) partial;
                DurationField durationField2 = (DurationField) formatter.overrideField;
                DurationField durationField = bucket.field;
                (durationField != durationField2
                        ? new DateTimeFormatter((DateTimePrinter) formatter.printer, (DateTimeParser) formatter.parser, (Locale) formatter.locale, durationField)
                        : formatter).validateFormat(value);
            }
            // If validateFormat returns, the text still counts as invalid, and the message puts
            // the value in quotes after the prefix.
            String buildMessage = HashUtil.buildMessage("Invalid format: \"", value, '"');
            throw new IllegalArgumentException(buildMessage);
        }
    }

    @Override
    public Class<?> getType() {
        return String.class;
    }
}
