/*
 * Holds a photo Uri with an optional aspect ratio, and compares by both fields.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class EditingPhotoInfo {
    public final Float photoRatio;
    public final Uri uri;

    public EditingPhotoInfo(final Uri uri, final Float photoRatio) {
        super();
        this.uri = uri;
        this.photoRatio = photoRatio;
    }

    @Override
    public boolean equals(final Object other) {
        Label_0035: {
            if (this != other) {
                if (!(other instanceof EditingPhotoInfo)) {
                    return false;
                }
                final EditingPhotoInfo editingPhotoInfo = (EditingPhotoInfo)other;
                // Both fields use null-safe equality, so two infos with equal Uris and null ratios
                // match.
                if (Intrinsics.areEqual((Object)this.uri, (Object)editingPhotoInfo.uri) && Intrinsics.areEqual((Object)this.photoRatio, (Object)editingPhotoInfo.photoRatio)) {
                    break Label_0035;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode2;
        // uri must be non-null here or hashCode throws. A null ratio counts as 0, so a Uri hashing
        // to h with no ratio gives h * 31.
        final int hashCode = this.uri.hashCode();
        final Float photoRatio = this.photoRatio;
        if (photoRatio == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = photoRatio.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }

    @Override
    public String toString() {
        return "EditingPhotoInfo(uri=" + this.uri + ", photoRatio=" + this.photoRatio + ')';
    }
}
