/*
 * A value type for how a profile photo is drawn: a background color string, a ratio from
 * ProfilePhotoConfig and an alignment, with equality and hashing over all three.
 */
package ixvelio.app.remove.screen.profilephoto;

import ixvelio.app.remove.data.ProfilePhotoConfig;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoInfo {
    public final String colorHex;
    public final ImageAlignment photoGravity;
    public final ProfilePhotoConfig.ProfilePhotoRatio ratio;

    /**
     * The constructor makes no checks, so null fields are accepted here and only fail later, in
     * hashCode.
     */
    public ProfilePhotoInfo(final String colorHex, final ProfilePhotoConfig.ProfilePhotoRatio ratio, final ImageAlignment photoGravity) {
        super();
        this.colorHex = colorHex;
        this.ratio = ratio;
        this.photoGravity = photoGravity;
    }

    @Override
    public boolean equals(final Object other) {
        Label_0047: {
            if (this != other) {
                if (!(other instanceof ProfilePhotoInfo)) {
                    return false;
                }
                final ProfilePhotoInfo profilePhotoInfo = (ProfilePhotoInfo)other;
                // colorHex and ratio are compared with equals, but photoGravity only by reference
                // identity.
                if (Intrinsics.areEqual((Object)this.colorHex, (Object)profilePhotoInfo.colorHex) && Intrinsics.areEqual(this.ratio, profilePhotoInfo.ratio) && this.photoGravity == profilePhotoInfo.photoGravity) {
                    break Label_0047;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the usual multiplier of 31. All three fields must be
        // non-null, or this throws NullPointerException.
        return (this.colorHex.hashCode() * 31 + this.ratio.hashCode()) * 31 + this.photoGravity.hashCode();
    }

    @Override
    public String toString() {
        return "ProfilePhotoInfo(colorHex=" + this.colorHex + ", ratio=" + this.ratio + ", photoGravity=" + this.photoGravity + ')';
    }
}
