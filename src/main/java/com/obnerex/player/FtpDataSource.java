/*
 * Streams a remote file over FTP as a player data source. open connects, asks the server for the
 * file size with SIZE, sets a restart offset when seeking, opens a RETR data connection and wraps
 * it in a 64 KiB buffered stream. read then drains that stream while counting down bytesRemaining,
 * and close shuts the stream and releases the FTP client through the closer kept in response. The
 * fields inputStream, response, bytesRemaining and opened carry this state between the three
 * calls, which run in the order open, read any number of times, close.
 */
package com.obnerex.player;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import unnamed.Failures;
import unnamed.FtpClient;
import unnamed.FtpClientCloser;
import unnamed.FtpReplies;
import unnamed.MessageBuilders;
import unnamed.MessageTexts;
import unnamed.NetAsciiInputStream;
import unnamed.SchemeFailures;
import unnamed.SocketInputStream;

public final class FtpDataSource extends unnamed.BaseDataSource {
    public final android.content.Context context;
    public android.net.Uri uri;
    public java.io.BufferedInputStream inputStream;
    public unnamed.OptionsBuilder response;
    /**
     * Bytes still to deliver, or -1 (written as all bits set) when the length is unknown; read
     * treats 0 as end of input.
     */
    public long bytesRemaining;
    /**
     * Set only after open completes, so close calls closeScopeForReads once for each successful
     * open.
     */
    public boolean opened;

    public FtpDataSource(android.content.Context context) {
        super(true);
        this.context = context;
    }

    @Override
    public long open(unnamed.DataSpec dataSpec) {
        try {
            long position = dataSpec.position;
            this.uri = dataSpec.uri;
            this.transferInitializing();
            if (FtpConnections.isFtp(uri)) {
                FtpClient client = FtpConnections.connect(context, uri);
                try {
                    // Remote path without trailing slashes
                    String path = "";
                    String rawPath = uri.getPath();
                    if (rawPath != null) {
                        // For example /music/a.mp3// becomes /music/a.mp3, and a bare / becomes an
                        // empty string.
                        path = rawPath.replaceAll("/+$", "");
                    }

                    // File size from the SIZE reply, -1 if unknown
                    String sizeText;
                    if (FtpReplies.isSuccess(client.sendCommand("SIZE", path))) {
                        // Drops the three-digit reply code and the space after it, so a first
                        // reply line of 213 4096 yields 4096.
                        sizeText = ((String) client.replyLines.get(0)).substring(4);
                    } else {
                        sizeText = null;
                    }
                    long fileSize;
                    if (sizeText != null) {
                        try {
                            fileSize = Long.parseLong(sizeText.trim());
                        } catch (NumberFormatException e) {
                            fileSize = -1L;
                        }
                    } else {
                        fileSize = -1L;
                    }

                    // Only a positive position sets the restart offset, so reading from the start
                    // leaves the client's offset as it was.
                    if (position > 0L && position >= 0L) {
                        client.restartOffset = position;
                    }

                    // A null socket means no data connection was made; that case becomes an
                    // FtpException carrying the last reply code and text.
                    Socket socket = client.openDataConnection("RETR", path);
                    SocketInputStream conn = null;
                    if (socket != null) {
                        InputStream stream;
                        if (client.fileType == 0) {
                            // ASCII transfers are converted from network line endings
                            BufferedInputStream buffered = new BufferedInputStream(socket.getInputStream());
                            stream = new NetAsciiInputStream(buffered, NetAsciiInputStream.lineSeparatorBytes.length + 1);
                        } else {
                            stream = socket.getInputStream();
                        }
                        conn = new SocketInputStream(socket, stream);
                    }
                    if (conn == null) {
                        FtpFiles.FtpException error = new FtpFiles.FtpException(client.replyCode, client.getReplyString());
                        throw error;
                    }
                    // The closer is stored in response so close() can release the client together
                    // with the data stream.
                    FtpClientCloser closer = new FtpClientCloser(client);
                    response = new unnamed.OptionsBuilder(0);
                    response.stream = conn;
                    response.size = fileSize;
                    response.closer = closer;
                } catch (IOException e) {
                    // No closer owns the client yet, so any I/O failure during setup releases it
                    // here before rethrowing.
                    FtpConnections.release(client);
                    throw e;
                }
            } else {
                // unsupported() always throws
                SchemeFailures.unsupported(this.context, uri);
                throw null;
            }
            // 64 KiB buffer over the socket stream that open just stored in response.
            this.inputStream = new java.io.BufferedInputStream((SocketInputStream) response.stream, 65536);
            long length = dataSpec.length;
            // A requested length wins; otherwise the remainder after position of a known size is
            // used, e.g. size 1000 at position 400 gives 600; otherwise the length stays unknown.
            if (length != -1L) {
                this.bytesRemaining = length;
            } else if (response.size >= 0) {
                this.bytesRemaining = response.size - position;
                // A position past the end, e.g. 1200 in a 1000-byte file, gives -200 and is
                // reported with the position, URI and size.
                if (this.bytesRemaining < 0) {
                    Failures.raise(MessageTexts.finish(MessageBuilders.start("Position ", position, " past the end of ")
                            .append(this.uri).append(" ("), response.size, ")"));
                    return 0L;
                }
            } else {
                this.bytesRemaining = 0xFFFFFFFFFFFFFFFFL;
            }
            this.opened = true;
            this.transferStarted(dataSpec);
            return this.bytesRemaining;
        } catch (Throwable e) {
            // Checked IOExceptions pass through unwrapped via sneakyThrow, because open declares
            // no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void close() {
        // The buffered stream is closed before the client, and failures of either are ignored so
        // both steps run and the fields are still cleared.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception ignored) {}
        }
        if (response != null && response.closer != null) {
            try {
                ((FtpClientCloser) response.closer).close();
            } catch (Exception ignored) {}
        }
        inputStream = null;
        response = null;
        // Pairs with the transferStarted call at the end of a successful open.
        if (opened) {
            opened = false;
            closeScopeForReads();
        }
    }

    @Override
    public android.net.Uri getUri() {
        return uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        try {
            // A zero-length request returns 0 without touching the stream; once bytesRemaining
            // reaches 0 the result is -1 (0xFFFFFFFF), end of input.
            if (readLength == 0) return 0;
            if (bytesRemaining == 0) return 0xFFFFFFFF;

            // With a known remainder the read is capped, e.g. readLength 8192 with 500 left reads
            // at most 500; the int cast stays in range because the minimum is at most readLength.
            int bytesToRead = bytesRemaining == 0xFFFFFFFFFFFFFFFFL ? readLength : (int) Math.min((long) readLength, bytesRemaining);
            // A missing stream counts as end of input.
            int bytesRead = inputStream != null ? inputStream.read(buffer, offset, bytesToRead) : 0xFFFFFFFF;

            if (bytesRead >= 0) {
                if (bytesRemaining != 0xFFFFFFFFFFFFFFFFL) bytesRemaining -= bytesRead;
                transferred(bytesRead);
            } else if (bytesRemaining != 0xFFFFFFFFFFFFFFFFL) {
                Failures.raise(MessageTexts.finish(new StringBuilder("Stream of ").append(uri).append(" ended "),
                        bytesRemaining, " bytes early"));
                return 0;
            }
            return bytesRead;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions that the overridden signatures don't declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
