/*
 * Holds an ID3 frame tagged "GEOB" that carries a MIME type, a filename, a description and a raw
 * byte payload. Two frames are equal when all four match, and hashCode mixes the same four fields.
 * toString lists only the three text fields.
 */
package unnamed;

import j$.util.Objects;

import java.util.Arrays;

public final class EncapsulatedObjectFrame extends Id3Frame {
   public final byte[] data;
   public final String description;
   public final String filename;
   public final String mimeType;

   public EncapsulatedObjectFrame(String mimeType, String filename, String description, byte[] data) {
      super("GEOB");
      this.mimeType = mimeType;
      this.filename = filename;
      this.description = description;
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other == null) {
         return false;
      } else if(this.getClass() == other.getClass()) {
         EncapsulatedObjectFrame frame = (EncapsulatedObjectFrame)other;
         // mimeType is compared with Objects.equals, so it may be null, but filename and
         // description are called directly on this frame's values, so equals expects them
         // non-null; the payload is compared byte by byte.
         if(!Objects.equals(this.mimeType, frame.mimeType) || !this.filename.equals(frame.filename) || !this.description.equals(frame.description) || !Arrays.equals(this.data, frame.data)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      String mimeType = this.mimeType;
      int mimeHash;
      if(mimeType != null) {
         mimeHash = mimeType.hashCode();
      } else {
         mimeHash = 0;
      }

      // A null mimeType counts as 0, so the seed passed for the filename step is (0 + 527) * 31 =
      // 16337; the payload's array hash is added after the text fields are folded in.
      return Arrays.hashCode(this.data) + LayoutFactory.combineHash(this.description, LayoutFactory.combineHash(this.filename, (mimeHash + 527) * 31, 31), 31);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(this.id);
      String value = this.mimeType;
      StringBuilder withMime = builder.append(": mimeType=").append(value);
      value = this.filename;
      StringBuilder withFilename = withMime.append(", filename=").append(value);
      value = this.description;
      return withFilename.append(", description=").append(value).toString();
   }
}
