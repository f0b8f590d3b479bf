package result;

/**
 * Where a result is shared: any app the user picks (ALL) or one social app, by its package.
 */
public enum SocialPlatform {
    ALL(null),
    FB("com.facebook.katana"),
    INSTA("com.instagram.android"),
    TIKTOK("com.zhiliaoapp.musically");

    public final String packageName;

    SocialPlatform(String packageName) {
        this.packageName = packageName;
    }
}
