/*
 * Ready callback that holds its view only through a weak reference, so a pending task does not
 * keep the view alive. Kind 0 holds an EditText and reapplies emoji handling when ready. Kind 1
 * holds a SwitchView and updates it both when ready and when cancelled, skipping a view that has
 * been collected.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class WeakRefTask extends ReadyCallback {
   public final byte kind;
   public final WeakReference reference;

   public WeakRefTask(SwitchView view) {
      super();
      this.kind = 1;
      this.reference = new WeakReference(view);
   }

   public WeakRefTask(EditText text) {
      super();
      this.kind = 0;
      this.reference = new WeakReference(text);
   }

   @Override
   public void onCancelled() {
      switch (this.kind) {
         case 1:
            SwitchView view = (SwitchView)this.reference.get();
            if (view != null) {
               view.update();
            }
            break;
         default:
            break;
      }
   }

   @Override
   public final void onReady() {
      switch (this.kind) {
         case 0:
            // Unlike the SwitchView path, the EditText is passed without a null check, so apply
            // can receive null.
            EmojiTextUpdater.apply((EditText)this.reference.get(), 1);
            break;
         default:
            SwitchView view = (SwitchView)this.reference.get();
            if (view != null) {
               view.update();
            }
      }
   }
}
