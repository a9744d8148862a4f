/*
 * Lists and reads files on FTP servers for the browser. Each list or openStream call opens its own
 * signed-in control connection through FtpConnections and then asks that connection for a data
 * socket. list reads the whole listing, checks the final reply and releases the connection.
 * openStream hands the connection to the returned stream, so that closing the stream ends it.
 * Listings are parsed as MLSD lines when the server announces MLST, otherwise as Unix-style LIST
 * lines; each parser turns one line into a child Entry, or null when the line is skipped.
 */
package com.obnerex.player;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.FtpClient;
import unnamed.FtpClientCloser;
import unnamed.MediaSource2;
import unnamed.RemoteEntry;
import unnamed.SocketInputStream;

/** FTP shares for the browser. */
public final class FtpFiles {
    private FtpFiles() {
    }

    static final class FtpException extends IOException {
        public final int code;

        /**
         * Code 550 with " No such file " gives "FTP 550: No such file".
         */
        public FtpException(int code, String message) {
            // A null message becomes empty text, and surrounding whitespace is trimmed.
            super("FTP " + code + ": " + (message == null ? "" : message.trim()));
            this.code = code;
        }
    }

    /** Whether the error is the server refusing the login. */
    public static boolean isLoginRefused(Throwable error) {
        // Only FtpException counts, and FtpConnections decides which codes are refusals.
        return error instanceof FtpException && FtpConnections.isLoginRefused(((FtpException) error).code);
    }

    /** The folder or file an ftp URI names; taken as a folder until listed. */
    public static MediaSource2 source(Context context, Uri uri) {
        // Name, size and modification time start as null, 0 and 0.
        return new Entry(context, uri, null, true, 0, 0);
    }

    /** A file or folder on an FTP server. */
    public static final class Entry extends RemoteEntry {
        public Entry(Context context, Uri uri, String name, boolean directory, long size, long modified) {
            super(context, uri, name, directory, size, modified);
        }

        /** MLSD, or LIST on servers without it. */
        @Override
        public MediaSource2[] list() throws IOException {
            FtpClient client = FtpConnections.connect(context, uri);
            try {
                String path = pathOf(uri);
                // An announced MLST feature selects MLSD, whose lines carry machine-readable
                // facts.
                boolean machine = client.hasFeature("MLST");
                Socket socket = client.openDataConnection(machine ? "MLSD" : "LIST", path);
                // A null socket means the server refused the command; its reply goes into the
                // exception.
                if (socket == null) {
                    throw new FtpException(client.replyCode, client.getReplyString());
                }
                ArrayList children = new ArrayList();
                // Names are decoded in the client's control-connection encoding.
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                        Charset.forName(client.controlEncoding)))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Entry child = machine ? parseMlsd(line) : parseList(line);
                        if (child != null) {
                            children.add(child);
                        }
                    }
                } finally {
                    // The data socket is closed before completePendingCommand reads the transfer's
                    // final reply.
                    socket.close();
                }
                // A failing final reply discards the listing already read.
                if (!client.completePendingCommand()) {
                    throw new FtpException(client.replyCode, client.getReplyString());
                }
                return (MediaSource2[]) children.toArray(new MediaSource2[0]);
            } finally {
                // The connection is released after success and after failure alike.
                FtpConnections.release(client);
            }
        }

        /** The file from position on; closing the stream ends the transfer and the connection. */
        @Override
        public InputStream openStream(long position) throws IOException {
            FtpClient client = FtpConnections.connect(context, uri);
            try {
                // Set before the data connection is opened, so the transfer begins at position; 0
                // reads from the start.
                client.restartOffset = position;
                Socket socket = client.openDataConnection("RETR", pathOf(uri));
                if (socket == null) {
                    throw new FtpException(client.replyCode, client.getReplyString());
                }
                // From here the stream owns the connection: close shuts the data stream, then runs
                // the closer even if that first close throws.
                FtpClientCloser closer = new FtpClientCloser(client);
                return new FilterInputStream(new SocketInputStream(socket, socket.getInputStream())) {
                    @Override
                    public void close() throws IOException {
                        try {
                            super.close();
                        } finally {
                            closer.close();
                        }
                    }
                };
            } catch (IOException e) {
                // Any failure before the stream is returned releases the connection here, because
                // no stream exists to do it.
                FtpConnections.release(client);
                throw e;
            }
        }

        /** "type=dir;size=0;modify=20240101120000; name"; "." and ".." are left out. */
        private Entry parseMlsd(String line) {
            // Facts and name are split at the first space only, so names that contain spaces stay
            // whole.
            int space = line.indexOf(' ');
            if (space < 0) {
                return null;
            }
            String name = line.substring(space + 1);
            String type = "";
            long size = 0;
            long modified = 0;
            for (String fact : line.substring(0, space).split(";")) {
                int eq = fact.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                // Fact keys match without regard to case, and type values are lowercased.
                String key = fact.substring(0, eq).toLowerCase(Locale.ROOT);
                String value = fact.substring(eq + 1);
                if (key.equals("type")) {
                    type = value.toLowerCase(Locale.ROOT);
                } else if (key.equals("size")) {
                    try {
                        size = Long.parseLong(value);
                    } catch (NumberFormatException ignored) {
                    }
                } else if (key.equals("modify")) {
                    modified = parseTime(value);
                }
            }
            // cdir and pdir entries are the listed folder and its parent.
            if (type.equals("cdir") || type.equals("pdir") || name.equals(".") || name.equals("..")) {
                return null;
            }
            // Only type dir makes a folder; every other type, including unknown ones, becomes a
            // file.
            boolean directory = type.equals("dir");
            return new Entry(context, child(name), name, directory, directory ? 0 : size, modified);
        }

        /** A Unix "ls -l" line: "drwxr-xr-x 1 user group 0 Jan 01 12:00 name". */
        private Entry parseList(String line) {
            // The limit of 9 keeps a name with spaces whole in parts[8].
            String[] parts = line.trim().split("\\s+", 9);
            // A header line such as "total 12" has too few fields and is skipped.
            if (parts.length < 9 || parts[0].length() < 10) {
                return null;
            }
            String name = parts[8];
            if (name.equals(".") || name.equals("..")) {
                return null;
            }
            // A leading 'd' marks a folder; every other entry, links included, is a file.
            boolean directory = parts[0].charAt(0) == 'd';
            long size = 0;
            try {
                // The fifth column is the size; if it is unreadable, the size is 0.
                size = Long.parseLong(parts[4]);
            } catch (NumberFormatException ignored) {
            }
            return new Entry(context, child(name), name, directory, directory ? 0 : size, parseListTime(parts[5], parts[6], parts[7]));
        }

        /**
         * A LIST line's date, in UTC: "Jan 1 2023", or "Jan 1 12:00" within the last half year
         * (a date ahead of now is last year's); 0 when unreadable.
         */
        private static long parseListTime(String month, String day, String timeOrYear) {
            // A colon means an "HH:mm" time stands in place of the year.
            boolean withTime = timeOrYear.indexOf(':') > 0;
            int year = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.YEAR);
            SimpleDateFormat format = new SimpleDateFormat("MMM d yyyy HH:mm", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // "Jan", "5", "12:30" parses as "Jan 5 Y 12:30" with the current UTC year Y;
                // "Jan", "5" and a year parse at 00:00.
                long time = format.parse(month + " " + day + " " + (withTime ? year + " " + timeOrYear : timeOrYear + " 00:00")).getTime();
                // Only a time more than one day ahead of now is moved back a year.
                if (withTime && time > System.currentTimeMillis() + 86400000L) {
                    time = format.parse(month + " " + day + " " + (year - 1) + " " + timeOrYear).getTime();
                }
                return time;
            } catch (ParseException e) {
                return 0;
            }
        }

        /**
         * Parses MLSD modify values as yyyyMMddHHmmss in UTC; anything past 14 characters, such as
         * ".5" fractional seconds, is cut off, and unreadable text gives 0.
         */
        private static long parseTime(String value) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(value.length() > 14 ? value.substring(0, 14) : value).getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
    }
}
