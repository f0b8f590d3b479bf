package image

import app.imagesave.ImageUtils

/** The template screens' images, decoded through ImageUtils. */
class ImageRepository(val imageUtils: ImageUtils)
