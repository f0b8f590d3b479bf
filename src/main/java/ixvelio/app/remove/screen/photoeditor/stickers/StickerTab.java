/*
 * Holds one sticker tab: its sticker list, an icon URL and a resource id. Equality and hashing use
 * all three fields, so two tabs built from the same data compare and hash equal.
 */
package ixvelio.app.remove.screen.photoeditor.stickers;

import java.util.List;

import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem;

import kotlin.jvm.internal.Intrinsics;

public final class StickerTab {
    public final List<StickerItem> stickers;
    public final String iconUrl;
    public final int resId;

    public StickerTab(List<StickerItem> list, String iconUrl, int resId) {
        // Only the icon URL is null-checked; the sticker list is stored exactly as passed.
        Intrinsics.checkNotNullParameter(iconUrl, "iconUrl");
        this.stickers = list;
        this.iconUrl = iconUrl;
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerTab)) {
            return false;
        }
        StickerTab stickerTab = (StickerTab) obj;
        List otherStickers = stickerTab.stickers;
        if (!Intrinsics.areEqual(this.stickers, otherStickers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, stickerTab.iconUrl)) {
            return false;
        }
        if (this.resId != stickerTab.resId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in declaration order with multiplier 31, giving (stickersHash * 31 +
        // iconUrlHash) * 31 + resId. For hashes 1 and 2 and resId 3 this is (31 + 2) * 31 + 3 =
        // 1026, and tabs that are equal get equal hashes.
        return Integer.hashCode(this.resId) + (this.stickers.hashCode() * 31 + this.iconUrl.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StickerTab(stickers=");
        sb.append(this.stickers);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", resId=");
        return sb.append(this.resId).append(")").toString();
    }
}
