/*
 * Draws a hue wheel centred in the drawable's bounds. A sweep gradient spreads the hues around the
 * centre. A radial gradient from white to transparent is then painted over it, so colours pale
 * toward the middle. Both shaders are rebuilt on every draw from the current bounds, so the wheel
 * follows size changes. The bitmap passed to the constructor only goes to BitmapDrawable and is
 * not used by draw().
 */
package colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class ColorWheelDrawable extends BitmapDrawable {
    public final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint radialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        int width = getBounds().width();
        int height = getBounds().height();
        float centerX = width * 0.5f;
        float centerY = height * 0.5f;
        // The radius is half the shorter side, so the circle fits inside the bounds. For example,
        // 300x200 bounds give the centre (150,100) and a radius of 100.
        float radius = (width > height ? height : width) * 0.5f;
        // There are seven stops spaced about one sixth apart. The first and last colours are
        // equal, so the hue closes into a seamless ring where the sweep starts and ends.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, new int[]{-65536, -65281, -16776961, -16711681, -16711936, -256, -65536}, new float[]{0.0f, 0.166f, 0.333f, 0.499f, 0.666f, 0.833f, 0.999f});
        Paint paint = this.sweepPaint;
        paint.setShader(sweepGradient);
        // White in the centre fading out to fully transparent white at the rim
        RadialGradient radialGradient = new RadialGradient(centerX, centerY, radius, -1, 16777215, Shader.TileMode.CLAMP);
        Paint radial = this.radialPaint;
        radial.setShader(radialGradient);
        // The radial paint is drawn second so it lies on top of the hues; swapping the two calls
        // would hide the white wash.
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.drawCircle(centerX, centerY, radius, radial);
    }

    public ColorWheelDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
