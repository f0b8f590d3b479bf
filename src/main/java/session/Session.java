/*
 * Holds one session's state under a random UUID: an enabled flag fixed at construction, a map of
 * Mapping objects keyed by an instance key, and sets and a list that start empty. Equality and
 * hashing use only the UUID. Two separately built sessions therefore compare unequal unless their
 * random UUIDs collide, whatever their contents.
 */
package session;

import app.onboarding.UiHelpers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import model.MappingRecord;
import app.provider.Mapping;

public final class Session {
    public final boolean enabled;
    public final HashMap mappings;
    public final ArrayList entries;
    public final HashSet keys;
    public final HashSet tags;
    public final String uuid;

    public Session(final boolean enabled) {
        this.enabled = enabled;
        final String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
        this.uuid = string;
        this.keys = new HashSet();
        this.mappings = new HashMap();
        this.tags = new HashSet();
        this.entries = new ArrayList();
    }

    public final void addMapping(final Mapping mapping) {
        final MappingRecord record = mapping.record;
        // The key combines the group, label and id of the mapping's record. A later mapping with
        // the same three values replaces the earlier one in the map.
        final String instanceKey = UiHelpers.buildInstanceKey(record.group, record.label, record.id);
        Intrinsics.checkNotNullParameter(instanceKey, "mapping");
        this.mappings.put(instanceKey, mapping);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            final Class<?> otherClass = o.getClass();
            // Requires an exact class match rather than instanceof. Because Session is final, this
            // only rejects objects of other types.
            if (Session.class == otherClass) {
                if (!Intrinsics.areEqual(this.uuid, ((Session)o).uuid)) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.uuid.hashCode();
    }
}
