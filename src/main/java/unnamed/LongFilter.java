/*
 * Tests a long value for success and shares a default TagDispatcher instance.
 */
package unnamed;

public interface LongFilter {

    public static final TagDispatcher DEFAULT = new TagDispatcher((byte) 20);

    boolean isSuccess(long value);
}
