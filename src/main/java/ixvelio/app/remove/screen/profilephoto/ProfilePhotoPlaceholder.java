/*
 * Holds the single shared instance of this BaseModel subclass, created when the class loads.
 */
package ixvelio.app.remove.screen.profilephoto;

import va.BaseModel;

public final class ProfilePhotoPlaceholder extends BaseModel {
    public static final ProfilePhotoPlaceholder INSTANCE;

    static {
        INSTANCE = new ProfilePhotoPlaceholder();
    }
}
