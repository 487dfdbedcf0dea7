/*
 * Only draw is overridden, so width and line height still come from ImageSpan's own measuring with
 * the alignment given. The icon is drawn shifted so that it sits on the middle of the text.
 */
package span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/** An icon inside text, centred on the line's text. */
public class IconImageSpan extends ImageSpan {

    public IconImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public IconImageSpan(Bitmap bitmap, int verticalAlignment) {
        super(bitmap, verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // ascent is negative, so (descent + ascent) / 2 is the text's middle relative to the
        // baseline y, and subtracting half the drawable height centres the icon on it. With ascent
        // -30, descent 8, height 20 and y 100, this gives 100 - 11 - 10 = 79.
        int transY = y + (metrics.descent + metrics.ascent) / 2 - drawable.getBounds().height() / 2;
        // save and restore undo the translate, so text drawn later is not shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
