/*
 * Describes one of two array pool kinds by a byte: kind 0 means byte arrays, any other value means
 * int arrays, for length, element size and name.
 */
package unnamed;

public final class ArrayPoolKind {
  public final byte kind;

  public ArrayPoolKind(byte kind) {
    this.kind = kind;
  }

  public final int getLength(Object array) {
    return switch (this.kind) {
      case 0 -> ((byte[]) array).length;
      default -> ((int[]) array).length;
    };
  }

  public final int getElementSize() {
    return this.kind == 0 ? 1 : 4;
  }

  public final String getPoolName() {
    return this.kind == 0 ? "ByteArrayPool" : "IntegerArrayPool";
  }
}
