/*
 * Immutable UI state for the picker: the list of all albums and the selected album, which may be
 * null. Equality is value-based, so a MutableStateFlow holding it skips setting a model equal to
 * the current one.
 */
package ixvelio.app.remove.screen.picker;

import java.util.List;

import model.Album;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerUiModel {

    public final List<Album> allAlbums;

    public final Album selectedAlbum;

    /**
     * Start state: no albums and no selection.
     */
    public ImagePickerUiModel() {
        this(EmptyList.INSTANCE, null);
    }

    public ImagePickerUiModel(List allAlbums, Album selectedAlbum) {
        Intrinsics.checkNotNullParameter(allAlbums, "allAlbums");
        this.allAlbums = allAlbums;
        this.selectedAlbum = selectedAlbum;
    }

    /**
     * Returns a model with the same album list and the given selection; passing a null album
     * clears the selection.
     */
    public static ImagePickerUiModel copy$default(ImagePickerUiModel imagePickerUiModel, Album album) {
        List allAlbums = imagePickerUiModel.allAlbums;
        imagePickerUiModel.getClass();
        Intrinsics.checkNotNullParameter(allAlbums, "allAlbums");
        return new ImagePickerUiModel(allAlbums, album);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePickerUiModel)) {
            return false;
        }
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) obj;
        if (!Intrinsics.areEqual(this.allAlbums, imagePickerUiModel.allAlbums)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedAlbum, imagePickerUiModel.selectedAlbum)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the list hash plus the album hash, with 0 for no album. For
        // example, an empty list with no selection gives 31 × 1 + 0 = 31.
        int iHashCode = this.allAlbums.hashCode() * 31;
        Album album = this.selectedAlbum;
        return iHashCode + (album == null ? 0 : album.hashCode());
    }

    @Override
    public final String toString() {
        return "ImagePickerUiModel(allAlbums=" + this.allAlbums + ", selectedAlbum=" + this.selectedAlbum + ")";
    }
}
