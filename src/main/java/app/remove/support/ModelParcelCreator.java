/*
 * Rebuilds model objects from an Android Parcel and allocates typed arrays for them, with one
 * instance per model kind chosen by the integer fixed at construction. newArray and
 * createFromParcel switch on that same integer, so ids 0 to 28 map to the same model in both, and
 * any other id falls through to RemovedImageData. Reading is purely positional: each case consumes
 * fields in the exact sequence they were written, so a change to one model's field order must be
 * matched by its writer. Nullable values carry a leading int marker where 0 means null, booleans
 * travel as ints where nonzero is true, and nested models are read through their own CREATOR.
 */
package app.remove.support;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.norvitra.data.PassportTemplate;
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData;
import ixvelio.app.remove.norvitra.screen.save.SaveResult;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import ixvelio.app.remove.melvovan.data.MelvoVanHomeConfig;
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory;
import ixvelio.app.remove.melvovan.data.MelvoVanResizeCustomSize;
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape;
import ixvelio.app.remove.melvovan.data.editor.stock.SearchPhotoResult;
import ixvelio.app.remove.melvovan.data.editor.stock.StockPhotoItem;
import ixvelio.app.remove.melvovan.data.editor.stock.Urls;
import ixvelio.app.remove.melvovan.data.editor.stock.User;
import ixvelio.app.remove.melvovan.data.template.AspectRatio;
import ixvelio.app.remove.melvovan.data.template.Attributes;
import ixvelio.app.remove.melvovan.data.template.Background;
import ixvelio.app.remove.melvovan.data.template.BoundingBox;
import ixvelio.app.remove.melvovan.data.template.Center;
import ixvelio.app.remove.melvovan.data.template.Concept;
import ixvelio.app.remove.melvovan.data.template.Effect;
import ixvelio.app.remove.melvovan.data.template.Font;
import ixvelio.app.remove.melvovan.data.template.Image;
import ixvelio.app.remove.melvovan.data.template.Position;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.data.template.Text;
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo;
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem;
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline;
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow;
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem;
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

/** One creator shared by several parcelable models; the class id selects the model. */
public final class ModelParcelCreator implements Parcelable.Creator {
    /**
     * Set once and never changed, so a given instance always produces the same model kind; values
     * outside 0 to 28, including negatives, select RemovedImageData.
     */
    public final int classId;

    /**
     * No range check is made; for example new ModelParcelCreator(29) and new
     * ModelParcelCreator(-1) both behave as the RemovedImageData creator.
     */
    public ModelParcelCreator(int classId) {
        this.classId = classId;
    }

    /**
     * Returns an array of length i whose slots are all null, typed to the same model that
     * createFromParcel builds for this id; a negative i makes the allocation throw
     * NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.classId) {
            case 0:
                return new NorviTraRemovedImageData[i];
            case 1:
                return new SaveResult[i];
            case 2:
                return new HomeServiceUseCaseItem[i];
            case 3:
                return new MelvoVanHomeConfig[i];
            case 4:
                return new MelvoVanHomeTemplateCategory[i];
            case 5:
                return new MelvoVanResizeCustomSize[i];
            case 6:
                return new ImageGraphicShape[i];
            case 7:
                return new SearchPhotoResult[i];
            case 8:
                return new StockPhotoItem[i];
            case 9:
                return new Urls[i];
            case 10:
                return new User[i];
            case 11:
                return new AspectRatio[i];
            case 12:
                return new Attributes[i];
            case 13:
                return new Background[i];
            case 14:
                return new BoundingBox[i];
            case 15:
                return new Center[i];
            case 16:
                return new Concept[i];
            case 17:
                return new Effect[i];
            case 18:
                return new Font[i];
            case 19:
                return new Image[i];
            case 20:
                return new Position[i];
            case 21:
                return new Template[i];
            case 22:
                return new Text[i];
            case 23:
                return new LayerTransformInfo[i];
            case 24:
                return new EditorMenuBackgroundItem[i];
            case 25:
                return new LayerOutline[i];
            case 26:
                return new LayerShadow[i];
            case 27:
                return new MelvoVanRemoveBackgroundItem[i];
            case 28:
                return new TemplateItem[i];
            default:
                return new RemovedImageData[i];
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every read below advances the parcel's position, so skipping, adding or reordering one
        // read shifts all later fields and corrupts the rest of this object and anything read
        // after it.
        switch (this.classId) {
            case 0: {
                // The Uri is loaded with this model's class loader; Parcel.readParcelable returns
                // null when null was written, so the model may receive a null Uri.
                Uri uri = (Uri) parcel.readParcelable(NorviTraRemovedImageData.class.getClassLoader());
                return new NorviTraRemovedImageData(uri);
            }
            case 1: {
                // A null result occupies a single 0 int, a present one a nonzero int followed by
                // its own fields; for example a 0 followed directly by the template's fields means
                // the first result is null.
                SaveImageResult firstResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                // Read without a presence marker, so the writer must always supply a template
                // here; a missing one would misalign the four result slots that follow.
                PassportTemplate passportTemplate = (PassportTemplate) PassportTemplate.CREATOR.createFromParcel(parcel);
                SaveImageResult secondResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                SaveImageResult thirdResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                SaveImageResult fourthResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                SaveImageResult fifthResult = parcel.readInt() == 0 ? null : SaveImageResult.CREATOR.createFromParcel(parcel);
                return new SaveResult(firstResult, passportTemplate, secondResult, thirdResult, fourthResult, fifthResult);
            }
            case 2: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                // The first flag is read here, between the second and third strings, and tested as
                // nonzero; secondFlag starts true and is cleared below only when its int is 0,
                // which gives the same nonzero-is-true rule.
                int flagValue = parcel.readInt();
                boolean secondFlag = true;
                boolean firstFlag = flagValue != 0;
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                if (parcel.readInt() == 0) {
                    secondFlag = false;
                }
                // The last three strings are read inside the argument list; Java evaluates
                // arguments left to right, so they are taken in written order.
                return new HomeServiceUseCaseItem(firstText, secondText, firstFlag, thirdText, fourthText, secondFlag, parcel.readString(), parcel.readString(), parcel.readString());
            }
            case 3: {
                // Each optional Integer costs one int when null and two when present; for example
                // ints 1,7,0,1,3 give firstValue 7, secondValue null and thirdValue 3.
                Integer firstValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer secondValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer thirdValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // An optional Boolean needs two ints, presence then value: 1,0 yields FALSE, 1,2
                // yields TRUE and a lone 0 yields null.
                Boolean firstFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Integer fourthValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer fifthValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer sixthValue = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String text = parcel.readString();
                Boolean secondFlag;
                // Same two-int scheme as firstFlag, written out as if/else; this is the last field
                // of the config.
                if (parcel.readInt() == 0) {
                    secondFlag = null;
                } else {
                    secondFlag = Boolean.valueOf(parcel.readInt() != 0);
                }
                return new MelvoVanHomeConfig(firstValue, secondValue, thirdValue, firstFlag, fourthValue, fifthValue, sixthValue, text, secondFlag);
            }
            case 4: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                // The list marker keeps a null list (marker 0) apart from an empty one (marker 1,
                // count 0).
                ArrayList templates = null;
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    // A negative count makes the ArrayList constructor throw
                    // IllegalArgumentException before any template is read.
                    ArrayList list = new ArrayList(count);
                    // The loop stops on equality with count, reading exactly count templates, each
                    // through Template.CREATOR, which consumes that template's whole field
                    // sequence.
                    for (int i = 0; i != count; i++) {
                        list.add(Template.CREATOR.createFromParcel(parcel));
                    }
                    templates = list;
                }
                String fifthText = parcel.readString();
                // The optional Float is read inline after fifthText, with its marker tested before
                // the float is taken.
                return new MelvoVanHomeTemplateCategory(firstText, secondText, thirdText, fourthText, templates, fifthText, parcel.readInt() != 0 ? Float.valueOf(parcel.readFloat()) : null);
            }
            case 5:
                // Two ints then a long, taken in argument order with no markers.
                return new MelvoVanResizeCustomSize(parcel.readInt(), parcel.readInt(), parcel.readLong());
            case 6: {
                String firstText = parcel.readString();
                int firstNumber = parcel.readInt();
                String secondText = parcel.readString();
                int secondNumber = parcel.readInt();
                String thirdText = parcel.readString();
                // Optional Boolean between plain strings; the two numbers above are plain ints and
                // can never be null.
                Boolean flag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String fourthText = parcel.readString();
                String fifthText = parcel.readString();
                return new ImageGraphicShape(firstText, firstNumber, secondText, secondNumber, thirdText, flag, fourthText, fifthText);
            }
            case 7: {
                // No presence marker precedes this count, so the result always holds a list, empty
                // when count is 0.
                int count = parcel.readInt();
                ArrayList photos = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    photos.add(StockPhotoItem.CREATOR.createFromParcel(parcel));
                }
                return new SearchPhotoResult(photos);
            }
            case 8: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                int firstNumber = parcel.readInt();
                int secondNumber = parcel.readInt();
                String fifthText = parcel.readString();
                String sixthText = parcel.readString();
                String seventhText = parcel.readString();
                String eighthText = parcel.readString();
                // The four trailing fields are optional and each checks its own marker; an absent
                // Urls or User costs only its 0 int before the next marker is read.
                Urls urls = parcel.readInt() == 0 ? null : Urls.CREATOR.createFromParcel(parcel);
                Integer number = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Boolean flag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                User user = parcel.readInt() == 0 ? null : User.CREATOR.createFromParcel(parcel);
                return new StockPhotoItem(firstText, secondText, thirdText, fourthText, firstNumber, secondNumber, fifthText, sixthText, seventhText, eighthText, urls, number, flag, user);
            }
            case 9: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                String fifthText = parcel.readString();
                String sixthText = parcel.readString();
                return new Urls(firstText, secondText, thirdText, fourthText, fifthText, sixthText);
            }
            case 10: {
                String text = parcel.readString();
                return new User(text);
            }
            case 11:
                // Both ints are plain, with no null marker.
                return new AspectRatio(parcel.readInt(), parcel.readInt());
            case 12: {
                // Five optional Floats and one optional Integer surround a single plain string;
                // each absent value costs only its 0 marker.
                Float firstValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                String text = parcel.readString();
                Integer number = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Float secondValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float thirdValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float fourthValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float fifthValue;
                if (parcel.readInt() == 0) {
                    fifthValue = null;
                } else {
                    fifthValue = Float.valueOf(parcel.readFloat());
                }
                return new Attributes(firstValue, text, number, secondValue, thirdValue, fourthValue, fifthValue);
            }
            case 13: {
                String firstText = parcel.readString();
                Image image = parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel);
                String secondText = parcel.readString();
                Position position = parcel.readInt() == 0 ? null : Position.CREATOR.createFromParcel(parcel);
                String thirdText = parcel.readString();
                String fourthText = parcel.readString();
                return new Background(firstText, image, secondText, position, thirdText, fourthText);
            }
            case 14:
                // All four optional Floats are read inline left to right, each marker directly
                // before its float; for example 1, 0.5f, 0, 1, 2.0f, 0 gives 0.5, null, 2.0 and
                // null.
                return new BoundingBox(parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()), parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat()));
            case 15:
                // Two plain floats, no markers.
                return new Center(parcel.readFloat(), parcel.readFloat());
            case 16: {
                String firstText = parcel.readString();
                // Image and Text are optional, but Position below has no marker and must always be
                // present.
                Image image = parcel.readInt() == 0 ? null : Image.CREATOR.createFromParcel(parcel);
                Text text = parcel.readInt() == 0 ? null : Text.CREATOR.createFromParcel(parcel);
                String secondText = parcel.readString();
                Boolean firstFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Position position = Position.CREATOR.createFromParcel(parcel);
                Boolean secondFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean thirdFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                ArrayList effects = null;
                // Optional effects list, null when its marker is 0; otherwise exactly count
                // effects are read.
                if (parcel.readInt() != 0) {
                    int count = parcel.readInt();
                    effects = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        effects.add(Effect.CREATOR.createFromParcel(parcel));
                    }
                }
                // The trailing inline reads are two optional Booleans and a string; the second
                // ternary is written the other way round but applies the same 0-means-null rule.
                return new Concept(firstText, image, text, secondText, firstFlag, position, secondFlag, thirdFlag, effects, parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString());
            }
            case 17: {
                String name = parcel.readString();
                // Attributes is optional and follows the name.
                Attributes attributes = parcel.readInt() == 0 ? null : Attributes.CREATOR.createFromParcel(parcel);
                return new Effect(name, attributes);
            }
            case 18: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                return new Font(firstText, secondText);
            }
            case 19: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                // Two strings then two plain floats, read in argument order.
                return new Image(firstText, secondText, parcel.readFloat(), parcel.readFloat());
            }
            case 20: {
                float firstValue = parcel.readFloat();
                // The nested Center is required and sits between the two plain floats.
                Center center = Center.CREATOR.createFromParcel(parcel);
                float secondValue = parcel.readFloat();
                Boolean firstFlag;
                if (parcel.readInt() == 0) {
                    firstFlag = null;
                } else {
                    firstFlag = Boolean.valueOf(parcel.readInt() != 0);
                }
                Boolean secondFlag;
                if (parcel.readInt() == 0) {
                    secondFlag = null;
                } else {
                    secondFlag = Boolean.valueOf(parcel.readInt() != 0);
                }
                return new Position(firstValue, center, secondValue, firstFlag, secondFlag);
            }
            case 21: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                // Sequence so far is three strings then this optional Boolean; two more strings
                // and a second optional Boolean follow.
                Boolean firstFlag;
                if (parcel.readInt() == 0) {
                    firstFlag = null;
                } else {
                    firstFlag = Boolean.valueOf(parcel.readInt() != 0);
                }
                String fourthText = parcel.readString();
                String fifthText = parcel.readString();
                Boolean secondFlag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                // AspectRatio has no marker and must always be written, while Background after it
                // is optional.
                AspectRatio aspectRatio = AspectRatio.CREATOR.createFromParcel(parcel);
                Background background = parcel.readInt() == 0 ? null : Background.CREATOR.createFromParcel(parcel);
                // The concept count has no presence marker, so concepts is never null; the
                // optional Long after the list is read last, inline.
                int count = parcel.readInt();
                ArrayList concepts = new ArrayList(count);
                for (int i = 0; i != count; i++) {
                    concepts.add(Concept.CREATOR.createFromParcel(parcel));
                }
                return new Template(firstText, secondText, thirdText, firstFlag, fourthText, fifthText, secondFlag, aspectRatio, background, concepts, parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()));
            }
            case 22: {
                float firstValue = parcel.readFloat();
                // Only the leading float is plain; the font, the floats and the flag each check a
                // marker, and the final string is read inline.
                Font font = parcel.readInt() == 0 ? null : Font.CREATOR.createFromParcel(parcel);
                String firstText = parcel.readString();
                Float secondValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                String secondText = parcel.readString();
                String thirdText = parcel.readString();
                Float thirdValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float fourthValue = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Boolean flag;
                if (parcel.readInt() == 0) {
                    flag = null;
                } else {
                    flag = Boolean.valueOf(parcel.readInt() != 0);
                }
                return new Text(firstValue, font, firstText, secondValue, secondText, thirdText, thirdValue, fourthValue, flag, parcel.readString());
            }
            case 23: {
                // Five plain floats then three plain ints, none optional.
                float firstValue = parcel.readFloat();
                float secondValue = parcel.readFloat();
                float thirdValue = parcel.readFloat();
                float fourthValue = parcel.readFloat();
                float fifthValue = parcel.readFloat();
                int firstNumber = parcel.readInt();
                int secondNumber = parcel.readInt();
                int thirdNumber = parcel.readInt();
                return new LayerTransformInfo(firstValue, secondValue, thirdValue, fourthValue, fifthValue, firstNumber, secondNumber, thirdNumber);
            }
            case 24:
                // All ten fields are read inline in argument order: string, Uri, string, int,
                // transform, two int-encoded booleans, shadow, outline, string; the three nested
                // models carry no presence marker.
                return new EditorMenuBackgroundItem(parcel.readString(), (Uri) parcel.readParcelable(EditorMenuBackgroundItem.class.getClassLoader()), parcel.readString(), parcel.readInt(), LayerTransformInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readInt() != 0, LayerShadow.CREATOR.createFromParcel(parcel), LayerOutline.CREATOR.createFromParcel(parcel), parcel.readString());
            case 25:
                // A string then three plain ints.
                return new LayerOutline(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 26:
                // A string, three ints, then two floats.
                return new LayerShadow(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readFloat(), parcel.readFloat());
            case 27: {
                // Two Uris, then an optional list of boxed ints and a trailing string.
                Uri firstUri = (Uri) parcel.readParcelable(MelvoVanRemoveBackgroundItem.class.getClassLoader());
                Uri secondUri = (Uri) parcel.readParcelable(MelvoVanRemoveBackgroundItem.class.getClassLoader());
                ArrayList numbers;
                if (parcel.readInt() == 0) {
                    numbers = null;
                } else {
                    // The count is read only when the marker is nonzero; each element is one plain
                    // int.
                    int count = parcel.readInt();
                    numbers = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        numbers.add(Integer.valueOf(parcel.readInt()));
                    }
                }
                return new MelvoVanRemoveBackgroundItem(firstUri, secondUri, numbers, parcel.readString());
            }
            case 28: {
                String firstText = parcel.readString();
                String secondText = parcel.readString();
                // The Template is required here and is read with no marker after the two strings.
                Template template = Template.CREATOR.createFromParcel(parcel);
                return new TemplateItem(firstText, secondText, template);
            }
            default: {
                // Five Uris, a string and two Rects, all loaded with RemovedImageData's class
                // loader; the two Rects are read inline after the string.
                Uri firstUri = (Uri) parcel.readParcelable(RemovedImageData.class.getClassLoader());
                Uri secondUri = (Uri) parcel.readParcelable(RemovedImageData.class.getClassLoader());
                Uri thirdUri = (Uri) parcel.readParcelable(RemovedImageData.class.getClassLoader());
                Uri fourthUri = (Uri) parcel.readParcelable(RemovedImageData.class.getClassLoader());
                Uri fifthUri = (Uri) parcel.readParcelable(RemovedImageData.class.getClassLoader());
                String text = parcel.readString();
                return new RemovedImageData(firstUri, secondUri, thirdUri, fourthUri, fifthUri, text, (Rect) parcel.readParcelable(RemovedImageData.class.getClassLoader()), (Rect) parcel.readParcelable(RemovedImageData.class.getClassLoader()));
            }
        }
    }
}
