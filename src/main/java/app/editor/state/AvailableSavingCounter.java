/*
 * Holds twelve nullable per-feature counters, where null means no value has been set, and maps a
 * feature key string to one of them. getCounter is the lookup path. equals, hashCode and toString
 * each walk all twelve fields in the full constructor's parameter order. Both the no-argument
 * constructor and the int constructor give an instance whose counters are all null.
 */
package app.editor.state;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableSavingCounter {
    public final Integer anime;
    public final Integer editorCounter;
    public final Integer editorPreview;
    public final Integer enhanceImage;
    public final Integer enhanceVideo;
    public final Integer norviTra;
    public final Integer removeBackground;
    public final Integer removeObject;
    public final Integer restoration;
    public final Integer restyle;
    public final Integer skyWizard;
    public final Integer melvoVan;

    /**
     * The int argument is ignored; the constructor passes twelve nulls to the full constructor.
     */
    public AvailableSavingCounter(int unused) {
        this((Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null, (Integer) null);
    }

    // Counter for the given feature key; unknown keys fall back to the editor counter.
    public final Integer getCounter(String type) {
        // A String switch calls hashCode on the key, so a null type throws NullPointerException.
        // Eleven keys each select one field; for example "snap_bg" gives melvoVan and
        // "passport_maker" gives norviTra. The result is null whenever that counter is unset.
        switch (type) {
            case "snap_bg":
                return this.melvoVan;
            case "passport_maker":
                return this.norviTra;
            case "enhance_image":
                return this.enhanceImage;
            case "enhance_video":
                return this.enhanceVideo;
            case "anime":
                return this.anime;
            case "remove_background":
                return this.removeBackground;
            case "restoration":
                return this.restoration;
            case "restyle":
                return this.restyle;
            case "sky_wizard":
                return this.skyWizard;
            case "remove_object":
                return this.removeObject;
            case "editor_preview":
                return this.editorPreview;
            default:
                break;
        }
        // Reached through break for any unmatched key, such as "editor". No case selects
        // editorCounter directly.
        return this.editorCounter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableSavingCounter)) {
            return false;
        }
        AvailableSavingCounter availableSavingCounter = (AvailableSavingCounter) obj;
        // Comparisons are null-safe, so two null counters count as equal.
        if (!Intrinsics.areEqual(this.removeObject, availableSavingCounter.removeObject)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enhanceImage, availableSavingCounter.enhanceImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restyle, availableSavingCounter.restyle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.anime, availableSavingCounter.anime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.removeBackground, availableSavingCounter.removeBackground)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skyWizard, availableSavingCounter.skyWizard)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.restoration, availableSavingCounter.restoration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.norviTra, availableSavingCounter.norviTra)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editorCounter, availableSavingCounter.editorCounter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.melvoVan, availableSavingCounter.melvoVan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.enhanceVideo, availableSavingCounter.enhanceVideo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editorPreview, availableSavingCounter.editorPreview)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer removeObject = this.removeObject;
        int lastHash = 0;
        // Each step computes hash = (hash + field) * 31, with null as 0, and the last field is
        // added without the multiply. If only removeObject = 1 is set, the result is 1 multiplied
        // by 31 eleven times, wrapping in int arithmetic.
        int hash = (removeObject == null ? 0 : removeObject.hashCode()) * 31;
        Integer enhanceImage = this.enhanceImage;
        hash = (hash + (enhanceImage == null ? 0 : enhanceImage.hashCode())) * 31;
        Integer restyle = this.restyle;
        hash = (hash + (restyle == null ? 0 : restyle.hashCode())) * 31;
        Integer anime = this.anime;
        hash = (hash + (anime == null ? 0 : anime.hashCode())) * 31;
        Integer removeBackground = this.removeBackground;
        hash = (hash + (removeBackground == null ? 0 : removeBackground.hashCode())) * 31;
        Integer skyWizard = this.skyWizard;
        hash = (hash + (skyWizard == null ? 0 : skyWizard.hashCode())) * 31;
        Integer restoration = this.restoration;
        hash = (hash + (restoration == null ? 0 : restoration.hashCode())) * 31;
        Integer norviTra = this.norviTra;
        hash = (hash + (norviTra == null ? 0 : norviTra.hashCode())) * 31;
        Integer editorCounter = this.editorCounter;
        hash = (hash + (editorCounter == null ? 0 : editorCounter.hashCode())) * 31;
        Integer melvoVan = this.melvoVan;
        hash = (hash + (melvoVan == null ? 0 : melvoVan.hashCode())) * 31;
        Integer enhanceVideo = this.enhanceVideo;
        hash = (hash + (enhanceVideo == null ? 0 : enhanceVideo.hashCode())) * 31;
        Integer editorPreview = this.editorPreview;
        if (editorPreview != null) {
            lastHash = editorPreview.hashCode();
        }
        return hash + lastHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AvailableSavingCounter(removeObject=");
        builder.append(this.removeObject);
        builder.append(", enhanceImage=");
        builder.append(this.enhanceImage);
        builder.append(", restyle=");
        builder.append(this.restyle);
        builder.append(", anime=");
        builder.append(this.anime);
        builder.append(", removeBackground=");
        builder.append(this.removeBackground);
        builder.append(", skyWizard=");
        builder.append(this.skyWizard);
        builder.append(", restoration=");
        builder.append(this.restoration);
        builder.append(", norviTra=");
        builder.append(this.norviTra);
        // editorCounter is printed under the label "editor".
        builder.append(", editor=");
        builder.append(this.editorCounter);
        builder.append(", melvoVan=");
        builder.append(this.melvoVan);
        builder.append(", enhanceVideo=");
        builder.append(this.enhanceVideo);
        builder.append(", editorPreview=");
        builder.append(this.editorPreview);
        builder.append(')');
        return builder.toString();
    }

    /**
     * This parameter order sets the field order used by equals, hashCode and toString.
     */
    public AvailableSavingCounter(Integer removeObject, Integer enhanceImage, Integer restyle, Integer anime, Integer removeBackground, Integer skyWizard, Integer restoration, Integer norviTra, Integer editorCounter, Integer melvoVan, Integer enhanceVideo, Integer editorPreview) {
        this.removeObject = removeObject;
        this.enhanceImage = enhanceImage;
        this.restyle = restyle;
        this.anime = anime;
        this.removeBackground = removeBackground;
        this.skyWizard = skyWizard;
        this.restoration = restoration;
        this.norviTra = norviTra;
        this.editorCounter = editorCounter;
        this.melvoVan = melvoVan;
        this.enhanceVideo = enhanceVideo;
        this.editorPreview = editorPreview;
    }

    /**
     * Every counter null: nothing counted yet.
     */
    public AvailableSavingCounter() {
        // The 0 is ignored by the int constructor.
        this(0);
    }
}
