/*
 * One sticker, identified by its URL. The file name is cut from the URL's last path segment, while
 * equality and hashing use only the URL.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager;

import kotlin.jvm.internal.Intrinsics;

public final class StickerItem {
    public final String fileName;
    public final String url;

    public StickerItem(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
        // Keeps everything after the last '/'. For "a/b/star.png" the slash is at index 3, so the
        // name is "star.png"; with no slash the index is -1 and the whole URL is kept.
        this.fileName = url.substring(kotlin.text.StringsKt.lastIndexOf(url, '/', kotlin.text.StringsKt.getLastIndex(url), false) + 1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, ((StickerItem) obj).url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StickerItem(url=");
        return sb.append(this.url).append(")").toString();
    }

    /** The sticker's name in analytics: its file name. */
    public final String getId() {
        return this.fileName;
    }
}
