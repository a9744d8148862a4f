/*
 * Decorates a preference list so each run of consecutive non-category rows sits on one rounded,
 * filled card, with thin lines separating the rows inside a run. getItemOffsets gives every row
 * the settings screen's side padding and pushes category headers down. onDraw first paints the
 * cards, then the separators over them. Both passes ask isCategoryAt about adapter positions,
 * including positions of rows that are off screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.RecyclerView;

import com.obnerex.player.SettingsActivity;
import com.justplus.player.R;

public final class CategoryDividerDecoration extends ItemDecorationBase {
   public static final int dividerPadding = LayoutUtils.dp(12);
   public final int inset;
   public final int sidePadding;
   public final Paint fillPaint;
   public final Paint strokePaint;
   public final RectF bounds;

   public CategoryDividerDecoration(Context context) {
      this.inset = LayoutUtils.dp(8);
      this.sidePadding = LayoutUtils.dp(16);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG, so the card corners and the lines are drawn smoothed.
      this.fillPaint = new Paint(1);
      this.strokePaint = new Paint(1);
      this.bounds = new RectF();
      // Card and line colours come from the theme, each call passing its own fallback colour.
      this.fillPaint.setColor(AppHelper.resolveThemeColor(context, R.attr.colorSurfaceContainer, -12303292));
      this.strokePaint.setColor(AppHelper.resolveThemeColor(context, R.attr.colorOutlineVariant, -7829368));
      this.strokePaint.setStrokeWidth((float)LayoutUtils.dp(1));
   }

   public static boolean isCategoryAt(RecyclerView parent, int position) {
      AdapterBase adapter = parent.getAdapter();
      // A position of -1 counts as not a category, as does any adapter other than
      // PreferenceListAdapter.
      return position != -1 && adapter instanceof PreferenceListAdapter ? ((PreferenceListAdapter)adapter).getItem(position) instanceof PreferenceCategory : false;
   }

   @Override
   public final void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
      outRect.left = SettingsActivity.getHorizontalPadding(parent.getContext(), parent.getWidth());
      // The right inset mirrors the left, so rows stay centred at any width.
      outRect.right = outRect.left;
      // Category headers get an extra top gap of inset (8dp), which separates one group's card
      // from the next header.
      if (isCategoryAt(parent, RecyclerView.K(view))) {
         outRect.top = this.inset;
      }
   }

   @Override
   public final void onDraw(Canvas canvas, RecyclerView parent) {
      int childCount = parent.getChildCount();
      int index = 0;

      // one rounded background behind each run of adjacent non-category items
      while (index < childCount) {
         View first = parent.getChildAt(index);
         int firstPosition = RecyclerView.K(first);
         // Children without a position, or that are category headers, start no card and are
         // skipped one at a time.
         if (firstPosition != -1 && !isCategoryAt(parent, firstPosition)) {
            int next;
            // This advances index to the last consecutive plain child; next ends one past it,
            // which is where the outer scan resumes.
            while (true) {
               next = index + 1;
               if (next >= childCount) {
                  break;
               }
               int nextPosition = RecyclerView.K(parent.getChildAt(next));
               if (nextPosition == -1 || isCategoryAt(parent, nextPosition)) {
                  break;
               }
               index = next;
            }

            View last = parent.getChildAt(index);
            float top = first.getTop() + first.getTranslationY();
            float bottom = last.getBottom() + last.getTranslationY();
            int radius = dividerPadding;
            // runs that continue off screen are stretched so their corners stay hidden
            if (firstPosition != 0 && !isCategoryAt(parent, firstPosition - 1)) {
               top -= (float)radius * 2.0F;
            }

            int lastPosition = RecyclerView.K(last);
            AdapterBase adapter = parent.getAdapter();
            // The same rule applies at the bottom: unless the last row is the adapter's final item
            // or is followed by a category, the card grows 24dp downward.
            if (adapter != null && lastPosition != adapter.getItemCount() - 1 && !isCategoryAt(parent, lastPosition + 1)) {
               bottom += (float)radius * 2.0F;
            }

            // The left and right edges come from the first row without translation, while top and
            // bottom include translationY, so the card follows rows that are animating vertically.
            this.bounds.set((float)first.getLeft(), top, (float)first.getRight(), bottom);
            float corner = (float)radius;
            canvas.drawRoundRect(this.bounds, corner, corner, this.fillPaint);
            index = next;
         } else {
            ++index;
         }
      }

      // separators between items, left out next to pressed or focused ones
      for (int i = 0; i < parent.getChildCount(); ++i) {
         View child = parent.getChildAt(i);
         int position = RecyclerView.K(child);
         if (position != -1 && !isCategoryAt(parent, position)) {
            AdapterBase adapter = parent.getAdapter();
            // A line goes under a row only when another plain row follows it in the adapter, so
            // the last row of each group gets none.
            if (adapter != null && position != adapter.getItemCount() - 1 && !isCategoryAt(parent, position + 1)
                  && (child == null || !child.isPressed() && !child.isFocused())) {
               View nextChild;
               if (i + 1 < parent.getChildCount()) {
                  nextChild = parent.getChildAt(i + 1);
               } else {
                  nextChild = null;
               }

               // The next child must also be neither pressed nor focused, so a highlighted row
               // shows no line above or below it.
               if (nextChild == null || !nextChild.isPressed() && !nextChild.isFocused()) {
                  float y = (float)child.getBottom() + child.getTranslationY();
                  float padding = (float)this.sidePadding;
                  // The line is inset by sidePadding (16dp) at both ends and follows the row's
                  // translation on both axes.
                  float startX = (float)child.getLeft() + child.getTranslationX() + padding;
                  float endX = (float)child.getRight() + child.getTranslationX() - padding;
                  canvas.drawLine(startX, y, endX, y, this.strokePaint);
               }
            }
         }
      }
   }
}
