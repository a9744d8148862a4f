/*
 * Maps one Operand to another, as each implementation defines.
 */
package unnamed;

public interface ValueTransformer {
    Operand transform(Operand value);
}
