/*
 * Identity key for a package name and two ids. Equality and hashing are delegated to an inner
 * TypedItem, which is an ExtendedTypeTag on API 28 and later. A null name throws
 * NullPointerException, and an empty one fails through Logger2.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

public final class PackageNameKey {
   public TypedItem impl;

   public PackageNameKey(String packageName, int firstId, int secondId) {
      if (packageName != null) {
         if (!TextUtils.isEmpty(packageName)) {
            if (Build.VERSION.SDK_INT >= 28) {
               this.impl = new ExtendedTypeTag(packageName, firstId, secondId);
            } else {
               this.impl = new TypedItem(packageName, firstId, secondId);
            }
         } else {
            Logger2.fail("packageName should be nonempty");
            throw null;
         }
      } else {
         throw new NullPointerException("package shouldn't be null");
      }
   }

   /**
    * This form leaves impl null, so equals and hashCode throw NullPointerException until impl is
    * assigned.
    */
   public PackageNameKey() {
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof PackageNameKey) ? false : this.impl.equals(((PackageNameKey)other).impl);
      }
   }

   @Override
   public final int hashCode() {
      return this.impl.hashCode();
   }
}
