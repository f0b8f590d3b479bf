/*
 * A single shared BaseModel instance, created once when the class is first loaded.
 */
package ixvelio.app.remove.screen.profilephoto;

import va.BaseModel;

public final class ProfilePhotoPlaceholderAlt extends BaseModel {
    public static final ProfilePhotoPlaceholderAlt INSTANCE;

    static {
        INSTANCE = new ProfilePhotoPlaceholderAlt();
    }
}
