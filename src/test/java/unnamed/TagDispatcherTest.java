package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** TagDispatcher as the shared status filter LongFilter creates (kind 20). */
public class TagDispatcherTest {
    @Test
    public void defaultStatusFilterAcceptsOnlyZero() {
        assertTrue(LongFilter.DEFAULT.isSuccess(0L));
        // 0x8000002D counts as success only for kind 16; the shared filter must reject it.
        assertFalse(LongFilter.DEFAULT.isSuccess(2147483693L));
    }
}
