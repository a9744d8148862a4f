// Stand-in for dcerpc's SystemErrorCode (Win32 error codes), used under this renamed name: the codes
// NetrShareEnum answers with, and a lookup by value.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Win32 error codes by name and value. */
public enum ErrorCode {
    ERROR_SUCCESS(0),
    ERROR_FILE_NOT_FOUND(2),
    ERROR_ACCESS_DENIED(5),
    ERROR_NOT_ENOUGH_MEMORY(8),
    ERROR_INVALID_PARAMETER(87),
    ERROR_INVALID_LEVEL(124),
    ERROR_MORE_DATA(234),
    ERROR_NO_MORE_ITEMS(259),
    NERR_BufTooSmall(2123),
    NERR_NetNameNotFound(2310);

    /** The code for each value. */
    public static final Map<Integer, ErrorCode> BY_VALUE = new HashMap<>();

    static {
        for (ErrorCode code : values()) {
            BY_VALUE.put(code.value, code);
        }
    }

    public final int value;

    ErrorCode(int value) {
        this.value = value;
    }
}
