/*
 * Pairs a Context, used for assets and strings, with the ImageUtils helper that the editor loaders
 * and view models share.
 */
package app.remove.editor;

import android.content.Context;

import app.imagesave.ImageUtils;

public final class SuperEraseResources {

   public final Context context;
   public final ImageUtils imageProcessor;


   public SuperEraseResources(Context context, ImageUtils imageProcessor) {
      this.context = context;
      this.imageProcessor = imageProcessor;
   }
}
