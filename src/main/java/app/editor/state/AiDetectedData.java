/*
 * Immutable result of one detection: a session id, the detected objects, the ids of the selected
 * ones, an optional mask string and a found flag. equals, hashCode and toString each use all five
 * fields. toString prints some fields under other labels: suggestedObjectIds, mask and
 * isObjectDetected.
 */
package app.editor.state;

import helpers.HashUtil;

import java.util.List;

import strings.MathUtil;

import kotlin.jvm.internal.Intrinsics;

public final class AiDetectedData {
    public final List detectedObjects;
    public final List detectedSelectedIds;
    public final String maskId;
    public final boolean objectFound;
    public final String sessionId;

    /**
     * Only sessionId is null-checked. The lists and the mask may be null and are stored by
     * reference.
     */
    public AiDetectedData(String sessionId, List detectedObjects, List detectedSelectedIds, String maskId, boolean objectFound) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.detectedObjects = detectedObjects;
        this.detectedSelectedIds = detectedSelectedIds;
        this.maskId = maskId;
        this.objectFound = objectFound;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiDetectedData)) {
            return false;
        }
        AiDetectedData aiDetectedData = (AiDetectedData) obj;
        // Fields are compared in declaration order; areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.sessionId, aiDetectedData.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detectedObjects, aiDetectedData.detectedObjects)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detectedSelectedIds, aiDetectedData.detectedSelectedIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.maskId, aiDetectedData.maskId)) {
            return false;
        }
        if (this.objectFound != aiDetectedData.objectFound) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are chained with a multiplier of 31 in the order sessionId, detectedObjects,
        // detectedSelectedIds, maskId, objectFound. sessionId.hashCode relies on the constructor's
        // null check, and a null maskId adds 0.
        int combine = HashUtil.combineHash(this.detectedSelectedIds, HashUtil.combineHash(this.detectedObjects, this.sessionId.hashCode() * 31, 31), 31);
        String mask = this.maskId;
        return Boolean.hashCode(this.objectFound) + ((combine + (mask == null ? 0 : mask.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AiDetectedData(sessionId=");
        builder.append(this.sessionId);
        builder.append(", detectedObjects=");
        builder.append(this.detectedObjects);
        builder.append(", suggestedObjectIds=");
        builder.append(this.detectedSelectedIds);
        builder.append(", mask=");
        builder.append(this.maskId);
        builder.append(", isObjectDetected=");
        return MathUtil.finishWithBoolean(builder, this.objectFound, ")");
    }

    /** The detected mask (base64), as the scan callers read it. */
    public final String getMask() {
        return this.maskId;
    }

    public final boolean isObjectDetected() {
        return this.objectFound;
    }
}
