/*
 * Value object for one headline choice: a HeadlineMode plus four optional strings for the title
 * and button text. equals, hashCode and toString use all five fields. toString prints the title
 * field as titleResourceId and titleNormal as title.
 */
package app.editor.state;

import strings.MathUtil;

import kotlin.jvm.internal.Intrinsics;

public final class HeadlineOption {
    public final HeadlineMode mode;
    public final String title;
    public final String titleNormal;
    public final String buttonTitleResourceId;
    public final String buttonTitle;

    /**
     * No argument is null-checked, but hashCode calls mode.hashCode, so a null mode makes hashCode
     * throw.
     */
    public HeadlineOption(HeadlineMode mode, String title, String titleNormal, String buttonTitleResourceId, String buttonTitle) {
        this.mode = mode;
        this.title = title;
        this.titleNormal = titleNormal;
        this.buttonTitleResourceId = buttonTitleResourceId;
        this.buttonTitle = buttonTitle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeadlineOption)) {
            return false;
        }
        HeadlineOption headlineOption = (HeadlineOption) obj;
        // mode is compared by reference with !=, while the strings use null-safe areEqual.
        if (this.mode != headlineOption.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, headlineOption.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleNormal, headlineOption.titleNormal)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonTitleResourceId, headlineOption.buttonTitleResourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttonTitle, headlineOption.buttonTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The chain multiplies by 31 over mode, title, titleNormal, buttonTitleResourceId and
        // buttonTitle. Null strings add 0.
        int hash = this.mode.hashCode() * 31;
        String title = this.title;
        int buttonTitleHash = 0;
        hash = (hash + (title == null ? 0 : title.hashCode())) * 31;
        String titleNormal = this.titleNormal;
        hash = (hash + (titleNormal == null ? 0 : titleNormal.hashCode())) * 31;
        String buttonTitleResourceId = this.buttonTitleResourceId;
        hash = (hash + (buttonTitleResourceId == null ? 0 : buttonTitleResourceId.hashCode())) * 31;
        String buttonTitle = this.buttonTitle;
        if (buttonTitle != null) {
            buttonTitleHash = buttonTitle.hashCode();
        }
        return hash + buttonTitleHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HeadlineOption(mode=");
        builder.append(this.mode);
        builder.append(", titleResourceId=");
        builder.append(this.title);
        builder.append(", title=");
        builder.append(this.titleNormal);
        builder.append(", buttonTitleResourceId=");
        builder.append(this.buttonTitleResourceId);
        builder.append(", buttonTitle=");
        return MathUtil.finishWithString(builder, this.buttonTitle, ")");
    }
}
