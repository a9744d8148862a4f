/*
 * Defers one Easing call: run passes the stored key and value to the Easing function picked by
 * kind, where 0, 1 and 2 each pick their own and any other byte picks the unbounded one.
 */
package unnamed;

public final class CurveEvaluator implements SegmentSupplier {
   public final byte kind;
   public final String key;
   public final double value;

   public CurveEvaluator(String key, double value, byte kind) {
      this.kind = kind;
      this.key = key;
      this.value = value;
   }

   @Override
   public final SegmentResult run() {
      byte kind = this.kind;
      double value = this.value;
      String key = this.key;
      switch (kind) {
         case 0:
            return Easing.evaluate(key, -1, 1, value);
         case 1:
            return Easing.evaluateAlternate(key, -1, 1, value);
         case 2:
            return Easing.evaluateVariant(key, -1, 1, value);
         default:
            // Only this branch passes -1 as both numeric arguments.
            return Easing.evaluateUnbounded(key, -1, -1, value);
      }
   }
}
