/*
 * Immutable copy of an OptionsBuilder's time, format and data; DEFAULT holds the values of an
 * untouched builder.
 */
package unnamed;

public final class PlayerOptions {
   public static final PlayerOptions DEFAULT = (new OptionsBuilder()).build();
   public final long timeUs;
   public final FormatDescriptor format;
   public final Object data;

   public PlayerOptions(OptionsBuilder builder) {
      this.timeUs = builder.timeUs;
      this.format = (FormatDescriptor)builder.format;
      this.data = builder.data;
   }
}
