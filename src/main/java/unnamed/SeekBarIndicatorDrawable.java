/*
 * Draws a fixed 46 by 24 dp seek-bar indicator in four steps: a faint rounded background, a
 * mode-dependent decoration beside a centered thumb, and the thumb on top. Every shape shares one
 * Paint and one RectF, so each helper resets the color or shader before it draws.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;

public final class SeekBarIndicatorDrawable extends Drawable {
   public final float cornerRadius;
   public final int fillColor;
   public final float height;
   public final Paint paint = new Paint(1);
   public final int primaryColor;
   public final RectF rect = new RectF();
   public final int secondaryColor;
   public final int mode;
   public final float density;
   public final float width;

   public SeekBarIndicatorDrawable(ContextThemeWrapper context, int mode, int fillColor, int secondaryColor, int primaryColor) {
      this.mode = mode;
      this.fillColor = Colors.withAlpha(fillColor, 26);
      this.secondaryColor = Colors.withAlpha(secondaryColor, 120);
      this.primaryColor = primaryColor;
      float density = context.getResources().getDisplayMetrics().density;
      this.density = density;
      // At density 2 the drawable is 92 by 48 px with a 6 px corner radius.
      this.width = 46.0F * density;
      this.height = 24.0F * density;
      this.cornerRadius = density * 3.0F;
   }

   /**
    * Draws a rectangle with a dot 6 dp from its left edge. The passed alpha scales the rectangle
    * color's own alpha: 120 at alpha 90 gives round(120*90/255) = 42. The dot takes the passed
    * alpha directly.
    */
   public void drawThumb(Canvas canvas, float left, float top, float right, int alpha) {
      int color = this.secondaryColor;
      int scaledAlpha = Math.round((float)Color.alpha(color) * (float)alpha / 255.0F);
      this.paint.setColor(Colors.withAlpha(color, scaledAlpha));
      this.rect.set(left, top, right, this.height + top);
      canvas.drawRect(this.rect, this.paint);
      this.paint.setColor(Colors.withAlpha(this.primaryColor, alpha));
      canvas.drawCircle(left + this.density * 6.0F, top + 0.45F * this.height, this.density * 4.5F, this.paint);
   }

   /**
    * The gradient runs from color at start to transparent at end, so start may lie right of end.
    * The shader is cleared afterward because the paint is shared.
    */
   public void drawGradient(Canvas canvas, float start, float end, int color) {
      this.paint.setColor(Color.BLACK);
      Paint gradientPaint = this.paint;
      gradientPaint.setShader(new LinearGradient(start, 0.0F, end, 0.0F, color, 0, Shader.TileMode.CLAMP));
      float rectLeft = Math.min(start, end);
      float rectTop = this.getBounds().top;
      float rectRight = Math.max(start, end);
      float boundsTop = this.getBounds().top;
      this.rect.set(rectLeft, rectTop, rectRight, this.height + boundsTop);
      canvas.drawRect(this.rect, this.paint);
      this.paint.setShader((Shader)null);
   }

   @Override
   public void draw(Canvas canvas) {
      float left = this.getBounds().left;
      float top = this.getBounds().top;
      float height = this.height;
      // The thumb is 4/3 of the height wide and centered: 32 dp wide, spanning left+7 to left+39
      // dp.
      float thumbWidth = height * 4.0F / 3.0F;
      float thumbLeft = left + (this.width - thumbWidth) / 2.0F;
      float thumbRight = thumbLeft + thumbWidth;
      canvas.save();
      float right = this.width + left;
      float bottom = top + height;
      this.rect.set(left, top, right, bottom);
      // Clipping keeps every mode inside the drawable until the final restore.
      canvas.clipRect(this.rect);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(this.fillColor);
      float radius = this.cornerRadius;
      canvas.drawRoundRect(this.rect, radius, radius, this.paint);
      int secondary = this.secondaryColor;
      int primary = this.primaryColor;
      // Mode 1 fades outward from each thumb edge. Mode 2 lays a full-width gradient over the
      // background, then falls into the empty case 0. Unknown modes draw only the background and
      // thumb.
      switch (this.mode) {
         case 1:
            this.drawGradient(canvas, thumbLeft, left, primary);
            this.drawGradient(canvas, thumbRight, right, secondary);
            break;
         case 2:
            this.paint.setColor(Color.BLACK);
            Paint gradientPaint = this.paint;
            gradientPaint.setShader(new LinearGradient(left, 0.0F, right, 0.0F, Colors.withAlpha(primary, 170), this.secondaryColor, Shader.TileMode.CLAMP));
            radius = this.cornerRadius;
            canvas.drawRoundRect(this.rect, radius, radius, this.paint);
            this.paint.setShader((Shader)null);
         case 0:
         default:
            break;
         case 3:
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            this.paint.setStrokeWidth(this.density * 1.5F);
            int step = 1;

            // Steps 1 to 3 give offsets of 2.6, 5.2 and 7.8 dp, insets of 3, 4 and 5 dp, and
            // alphas of 195, 135 and 75. FILL is restored before the thumb is drawn.
            while(true) {
               if (step > 3) {
                  this.paint.setStyle(Paint.Style.FILL);
                  break;
               }

               float offset = (float)step * 2.6F * this.density;
               float inset = (float)(step + 2) * this.density;
               int lineAlpha = 255 - step * 60;
               this.paint.setColor(Colors.withAlpha(primary, lineAlpha));
               canvas.drawLine(thumbLeft - offset, top + inset, thumbLeft - offset, bottom - inset, this.paint);
               this.paint.setColor(Colors.withAlpha(secondary, lineAlpha));
               canvas.drawLine(thumbRight + offset, top + inset, thumbRight + offset, bottom - inset, this.paint);
               ++step;
            }
            break;
         case 4:
            float[] pivots = new float[]{thumbLeft, thumbRight};

            for(int index = 0; index < 2; ++index) {
               float pivot = pivots[index];
               canvas.save();
               // Mirroring about each thumb edge places a faded copy just left of the thumb and
               // another just right of it.
               canvas.scale(-1.0F, 1.0F, pivot, 0.0F);
               this.drawThumb(canvas, thumbLeft, top, thumbRight, 90);
               canvas.restore();
            }
      }

      // The opaque thumb is drawn last so that it covers the decorations.
      this.drawThumb(canvas, thumbLeft, top, thumbRight, 255);
      canvas.restore();
   }

   @Override
   public int getIntrinsicHeight() {
      return Math.round(this.height);
   }

   @Override
   public int getIntrinsicWidth() {
      return Math.round(this.width);
   }

   @Override
   public int getOpacity() {
      // -3 is PixelFormat.TRANSLUCENT.
      return -3;
   }

   /**
    * Drawing uses only the colors fixed at construction, so neither setAlpha nor setColorFilter
    * changes the output.
    */
   @Override
   public void setAlpha(int alpha) {
   }

   @Override
   public void setColorFilter(ColorFilter filter) {
   }
}
