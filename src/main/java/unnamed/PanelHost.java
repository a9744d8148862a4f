/*
 * Adapts a Toolbar to the action-bar style operations of FontFileCache. The toolbar is wrapped in
 * a ToolbarWrapper, which holds the display-option bits, the title and the window callback. Title
 * changes are shown only when option bit 8 is set, and home-as-up is bit 4. ensureMenu installs
 * the menu callbacks once, before any menu is used; onKeyShortcut goes through it. postRefreshMenu
 * and cancelRefresh share one refresh runnable posted on the toolbar.
 */
package unnamed;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class PanelHost extends FontFileCache {
   public final ToolbarWrapper toolbarWrapper;
   public final Window.Callback windowCallback;
   public boolean menuInflated;
   public boolean homeButtonEnabled;
   public boolean menuPrepared;
   public final ArrayList tabs = new ArrayList();
   /**
    * This is the only task that postRefreshMenu posts and cancelRefresh removes, so both act on
    * the same pending refresh.
    */
   public final RefreshRunnable menuRefreshTask = new RefreshRunnable(this, (byte)23);
   public final PanelCallbackAdapter menuItemListener;

   public PanelHost(Toolbar toolbar, CharSequence title, ToolbarWindowCallback callback) {
      PanelCallbackAdapter clickListener = new PanelCallbackAdapter(this);
      this.toolbarWrapper = new ToolbarWrapper(toolbar, false);
      this.windowCallback = callback;
      this.toolbarWrapper.windowCallback = callback;
      toolbar.setOnMenuItemClickListener(clickListener);
      // The title is stored only when the wrapper has not already had one set. It reaches the
      // toolbar only while display-option bit 8 is on.
      boolean titleSet = this.toolbarWrapper.titleSet;
      if(!titleSet) {
         this.toolbarWrapper.title = title;
         if((this.toolbarWrapper.displayOptions & 8) != 0) {
            toolbar.setTitle(title);
            if(titleSet) {
               Caches.setAccessibilityPaneTitle(toolbar.getRootView(), title);
            }
         }
      }

      this.menuItemListener = new PanelCallbackAdapter(this);
   }

   @Override
   public final void cancelRefresh() {
      this.toolbarWrapper.toolbar.removeCallbacks(this.menuRefreshTask);
   }

   @Override
   public final boolean collapseActionView() {
      // Returns true whenever the expanded-menu presenter has a current item, after collapsing
      // that item. It returns false when either the presenter or the item is missing.
      ExpandedMenuPresenter presenter = this.toolbarWrapper.toolbar.mExpandedMenuPresenter;
      if(presenter != null) {
         ToolbarMenuItem item = presenter.currentExpandedItem;
         if(item != null) {
            Object expanded;
            if(presenter == null) {
               expanded = null;
            } else {
               expanded = item;
            }

            if(expanded != null) {
               item.collapseActionView();
            }

            return true;
         }
      }

      return false;
   }

   @Override
   public final int getDisplayOptions() {
      return this.toolbarWrapper.displayOptions;
   }

   @Override
   public final Context getThemedContext() {
      return this.toolbarWrapper.toolbar.getContext();
   }

   @Override
   public final boolean handleKeyUp(KeyEvent event) {
      // Action 1 is KeyEvent.ACTION_UP, which opens the overflow menu. Both branches return true,
      // so every key event passed here counts as handled.
      if(event.getAction() == 1) {
         this.showOverflowMenu();
         return true;
      } else {
         return true;
      }
   }

   @Override
   public final boolean isOverflowMenuShowing() {
      ActionMenuView menuView = this.toolbarWrapper.toolbar.mMenuView;
      if(menuView != null) {
         OverflowMenuPopup presenter = menuView.mPresenter;
         // The overflow menu counts as showing only if the menu view exists, has a presenter, and
         // that popup reports it is showing.
         if(presenter != null && presenter.isShowing()) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final boolean onKeyShortcut(int keyCode, KeyEvent event) {
      // ensureMenu wires the callbacks before the menu is queried. A null menu means the shortcut
      // is not handled.
      Menu menu = this.ensureMenu();
      if(menu != null) {
         boolean qwerty;
         // Keyboard type 1 is KeyCharacterMap.NUMERIC. Any other keyboard type puts the menu into
         // qwerty mode, so shortcuts match letters rather than number keys.
         if(KeyCharacterMap.load(event.getDeviceId()).getKeyboardType() != 1) {
            qwerty = true;
         } else {
            qwerty = false;
         }

         menu.setQwertyMode(qwerty);
         boolean handled = menu.performShortcut(keyCode, event, 0);
         if(handled) {
            return handled;
         }
      }

      return false;
   }

   @Override
   public final boolean postRefreshMenu() {
      ToolbarWrapper wrapper = this.toolbarWrapper;
      // The task is removed before it is posted again, so repeated calls leave at most one refresh
      // pending on the next animation frame.
      wrapper.toolbar.removeCallbacks(this.menuRefreshTask);
      Toolbar toolbar = wrapper.toolbar;
      RefreshRunnable task = this.menuRefreshTask;
      toolbar.postOnAnimation(task);
      return true;
   }

   @Override
   public final void setHomeAsUp(boolean enabled) {
      int flag;
      if(enabled) {
         flag = 4;
      } else {
         flag = 0;
      }

      ToolbarWrapper wrapper = this.toolbarWrapper;
      // Only bit 4 is replaced and every other option is kept. For example, options 12 with
      // enabled false gives 0 | (12 & -5) = 8.
      wrapper.setDisplayOptions(flag & 4 | wrapper.displayOptions & -5);
   }

   @Override
   public final void setHomeButtonEnabled(boolean enabled) {
      // Nothing happens unless the value changes. A change while any tab is held throws the error
      // that listElementError builds for element 0.
      if(enabled != this.homeButtonEnabled) {
         this.homeButtonEnabled = enabled;
         if(this.tabs.size() > 0) {
            throw SampleSupport.listElementError(0, this.tabs);
         }
      }
   }

   @Override
   public final void setWindowTitle(CharSequence title) {
      ToolbarWrapper wrapper = this.toolbarWrapper;
      // Applies the same title rules as the constructor: it is skipped once titleSet is true and
      // shown only while bit 8 is on.
      if(!wrapper.titleSet) {
         Toolbar toolbar = wrapper.toolbar;
         wrapper.title = title;
         if((wrapper.displayOptions & 8) != 0) {
            toolbar.setTitle(title);
            if(wrapper.titleSet) {
               Caches.setAccessibilityPaneTitle(toolbar.getRootView(), title);
            }
         }
      }

   }

   @Override
   public final boolean showOverflowMenu() {
      return this.toolbarWrapper.toolbar.showOverflowMenu();
   }

   public final Menu ensureMenu() {
      // menuInflated makes the callback wiring run once per host. The toolbar fields are set even
      // when its menu view does not exist yet; the view, if present, gets the same pair.
      if(!this.menuInflated) {
         PanelMenuCallback presenterCallback = new PanelMenuCallback(this);
         PanelCallbackAdapter menuCallback = new PanelCallbackAdapter(this);
         Toolbar toolbar = this.toolbarWrapper.toolbar;
         toolbar.mActionMenuPresenterCallback = presenterCallback;
         toolbar.mMenuBuilderCallback = menuCallback;
         ActionMenuView menuView = toolbar.mMenuView;
         if(menuView != null) {
            menuView.mActionMenuPresenterCallback = presenterCallback;
            menuView.mMenuBuilderCallback = menuCallback;
         }

         this.menuInflated = true;
      }

      // Returns the toolbar's menu on every call, whether or not wiring just happened.
      return this.toolbarWrapper.toolbar.getMenu();
   }
}
