package unnamed;

import java.io.BufferedReader;
import java.io.Reader;

/** Reads the FTP control connection's reply lines. */
public final class ControlReader extends BufferedReader {
    public ControlReader(Reader reader) {
        super(reader);
    }
}
