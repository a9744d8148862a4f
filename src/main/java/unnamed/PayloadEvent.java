/*
 * Completer callback holding a result code and a payload; dispatchStored hands only the payload to
 * setResult.
 */
package unnamed;

public final class PayloadEvent extends CompleterCallback {
   public final int resultCode;
   public final Object payload;

   public PayloadEvent(int resultCode, Object payload) {
      this.resultCode = resultCode;
      this.payload = payload;
   }

   public final void dispatchStored() {
      super.setResult(this.payload);
   }
}
