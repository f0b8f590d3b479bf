package result;

/** Where a result is shared: any app (ALL) or one social app, by its package. */
public enum SocialPlatform {
    ALL(null),
    FB("com.facebook.katana"),
    INSTA("com.instagram.android"),
    TIKTOK("com.zhiliaoapp.musically");

    public final String packageName;

    SocialPlatform(String packageName) {
        this.packageName = packageName;
    }

    /** Falls back to the chooser when the app is missing or the platform is ALL. */
    public final void share(android.content.Context context, String path, String mimeType) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType(mimeType)
                .putExtra(android.content.Intent.EXTRA_STREAM, app.util.AppUtils.getFileUri(context, new java.io.File(path)))
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setPackage(this.packageName);
        android.content.Intent intent = this.packageName != null && send.resolveActivity(context.getPackageManager()) != null
                ? send : android.content.Intent.createChooser(send.setPackage(null), null);
        context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
