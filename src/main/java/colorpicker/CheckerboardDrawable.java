/*
 * Paints an endless white-and-grey checkerboard. The constructor draws one 50x50 tile bitmap once
 * and sets it as a repeating BitmapShader on the shared paint. draw() then floods the canvas with
 * that paint, so the pattern covers whatever area is drawn without being scaled. Alpha and
 * colour-filter calls change that same paint, so they affect the whole pattern.
 */
package colorpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class CheckerboardDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckerboardDrawable() {
        // The tile holds four 25x25 squares, so each check is 25 pixels wide and one repeat of the
        // shader spans exactly two checks.
        Bitmap bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(bitmap);
        Rect rect = new Rect(0, 0, 25, 25);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        // offset() moves the rect relative to where it already is, so the order of these offsets
        // matters. Here the rect stays at (0,0)-(25,25), the top-left square. The next offset
        // moves it to (25,25)-(50,50), the bottom-right square.
        rect.offset(0, 0);
        canvas.drawRect(rect, paint);
        rect.offset(25, 25);
        canvas.drawRect(rect, paint);

        paint.setColor(-3421237);
        // From (25,25)-(50,50), this moves the rect to (0,25)-(25,50), the bottom-left square. The
        // next offset moves it to (25,0)-(50,25), the top-right square, so the two grey squares
        // sit on the other diagonal.
        rect.offset(-25, 0);
        canvas.drawRect(rect, paint);
        rect.offset(25, -25);
        canvas.drawRect(rect, paint);

        // The 2x2 tile of white and grey squares is repeated over the whole bounds
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public final int getOpacity() {
        return -1;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // drawPaint fills the canvas's current clip rather than getBounds(), and the shader tiles
        // from the canvas origin, so the area covered depends on the clip the caller sets.
        canvas.drawPaint(this.paint);
    }
}
