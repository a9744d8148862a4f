/*
 * Turns dav and davs URIs into browsable entries and readable streams on a WebDAV server. httpUrl
 * maps the scheme to http or https. Entry.list writes a PROPFIND by hand over a raw socket, parses
 * the multistatus XML with a namespace-aware DOM, and makes one child Entry per response other
 * than the folder itself. Entry.openStream sends a ranged GET through get. Both requests carry the
 * Authorization value that RemoteAuth gives for the URI, when there is one. Failing statuses
 * become DavException, whose code isLoginRefused tests.
 */
package com.obnerex.player;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.MediaSource2;
import unnamed.RemoteEntry;

/**
 * WebDAV shares for the browser: dav URIs over HTTP, davs over HTTPS. Folders are listed with
 * PROPFIND (depth 1), files read with GET from a byte position.
 */
public final class DavFiles {
    /**
     * Used, in milliseconds, as both the connect and read timeout for the raw socket and for
     * HttpURLConnection.
     */
    public static final int TIMEOUT = 15000;
    /**
     * Element lookups pass this namespace, so whatever prefix the server uses in its reply does
     * not matter.
     */
    private static final String DAV = "DAV:";
    /**
     * Asks only for the three properties that list reads: resource type, length and last
     * modification.
     */
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<propfind xmlns=\"DAV:\"><prop><resourcetype/><getcontentlength/><getlastmodified/></prop></propfind>";

    private DavFiles() {
    }

    /** An HTTP status other than success, with the server's reason text. */
    public static final class DavException extends IOException {
        public final int code;

        public DavException(int code, String message) {
            // Code 404 with message " Not Found " gives "HTTP 404: Not Found"; a null message
            // leaves nothing after the colon.
            super("HTTP " + code + ": " + (message == null ? "" : message.trim()));
            this.code = code;
        }
    }

    /** The folder or file a dav or davs URI names; taken as a folder until listed. */
    public static MediaSource2 source(Context context, Uri uri) {
        // Name, size and modification time start as null, 0 and 0.
        return new Entry(context, uri, null, true, 0, 0);
    }

    /** Whether the error is the server refusing the sign-in. */
    public static boolean isLoginRefused(Throwable error) {
        // Only 401 and 403 count; any other code or exception type gives false.
        return error instanceof DavException && (((DavException) error).code == 401 || ((DavException) error).code == 403);
    }

    /** The HTTP URL of a dav or davs URI. */
    public static String httpUrl(Uri uri) {
        return ("davs".equals(uri.getScheme()) ? "https://" : "http://") + uri.getEncodedAuthority()
                + (uri.getEncodedPath() == null || uri.getEncodedPath().isEmpty() ? "/" : uri.getEncodedPath());
    }

    /**
     * Sends connection's GET for the bytes from position on, signed in as the place of uri says,
     * and returns the answer's code; an answer other than 2xx is a DavException.
     */
    static int get(HttpURLConnection connection, Context context, Uri uri, long position) throws IOException {
        // Fetched on every request; the header is set only when there is a value.
        String authorization = RemoteAuth.getAuthorization(context, uri);
        if (authorization != null) {
            connection.setRequestProperty("Authorization", authorization);
        }
        // The Range header is set only for a nonzero start: 1000 sends "bytes=1000-", and 0 sends
        // a plain GET.
        if (position > 0) {
            connection.setRequestProperty("Range", "bytes=" + position + "-");
        }
        int code = connection.getResponseCode();
        // Any 2xx passes, including a 200 from a server that ignored the Range; openStream handles
        // that case.
        if (code / 100 != 2) {
            String message = connection.getResponseMessage();
            // Disconnected here because the caller gets an exception and no connection to close.
            connection.disconnect();
            throw new DavException(code, message);
        }
        return code;
    }

    /** A file or folder on a WebDAV server. */
    public static final class Entry extends RemoteEntry {
        public Entry(Context context, Uri uri, String name, boolean directory, long size, long modified) {
            super(context, uri, name, directory, size, modified);
        }

        @Override
        public MediaSource2[] list() throws IOException {
            // Whatever the URI path, the request URL ends in a slash.
            URL url = new URL(httpUrl(uri).replaceAll("/*$", "/"));
            byte[] body = propfind(url);
            Document document;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                // A parser setup or parse failure of any kind becomes an IOException that names
                // the URL.
                document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
            } catch (Exception e) {
                throw new IOException("Unreadable PROPFIND reply from " + url, e);
            }
            ArrayList children = new ArrayList();
            // At depth 1 there is one response per resource, and the folder itself is among them.
            NodeList responses = document.getElementsByTagNameNS(DAV, "response");
            for (int i = 0; i < responses.getLength(); i++) {
                Element response = (Element) responses.item(i);
                String href = text(response, "href");
                if (href == null) {
                    continue;
                }
                // href may be a full URL or a bare path; getPath gives the decoded path in both
                // cases.
                String path = Uri.parse(href).getPath();
                // Trailing slashes are dropped, so "/m/a/" and "/m/a" compare equal and the last
                // segment is the name.
                String trimmed = path == null ? "" : path.replaceAll("/+$", "");
                // The folder itself is listed too; it is left out (both paths decoded).
                if (trimmed.equals(Uri.decode(url.getPath()).replaceAll("/+$", "")) || trimmed.isEmpty()) {
                    continue;
                }
                // "/media/films" gives the name "films".
                String name = trimmed.substring(trimmed.lastIndexOf('/') + 1);
                // A DAV: collection element anywhere inside the response marks a folder.
                boolean directory = response.getElementsByTagNameNS(DAV, "collection").getLength() > 0;
                long size = 0;
                String length = text(response, "getcontentlength");
                // Folders keep size 0, and an unreadable length also leaves 0.
                if (length != null && !directory) {
                    try {
                        size = Long.parseLong(length.trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
                long modified = 0;
                String changed = text(response, "getlastmodified");
                if (changed != null) {
                    try {
                        // Parsed as an HTTP date with English day and month names; text that does
                        // not parse leaves 0.
                        modified = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(changed.trim()).getTime();
                    } catch (java.text.ParseException ignored) {
                    }
                }
                children.add(new Entry(context, child(name), name, directory, size, modified));
            }
            return (MediaSource2[]) children.toArray(new MediaSource2[0]);
        }

        /** GET with a Range from position on. */
        @Override
        public InputStream openStream(long position) throws IOException {
            HttpURLConnection connection = connectDirect(httpUrl(uri));
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // get adds the sign-in and Range headers and throws on any non-2xx answer, so the
            // stream below is read only after success.
            int code = get(connection, context, uri, position);
            InputStream in = connection.getInputStream();
            // A server that ignores the Range sends the whole file: the head is skipped.
            if (position > 0 && code != 206) {
                in.skipNBytes(position);
            }
            return in;
        }

        /**
         * PROPFIND over a plain HTTP/1.1 exchange (HttpURLConnection knows only the standard
         * methods): the reply body of a 207, or a DavException.
         */
        private byte[] propfind(URL url) throws IOException {
            boolean secure = "https".equals(url.getProtocol());
            // An https URL without a port connects to 443, a plain http URL to 80.
            int port = url.getPort() > 0 ? url.getPort() : secure ? 443 : 80;
            Socket socket = secure ? SSLSocketFactory.getDefault().createSocket() : new Socket();
            try {
                socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT);
                socket.setSoTimeout(TIMEOUT);
                if (secure) {
                    SSLSocket ssl = (SSLSocket) socket;
                    ssl.startHandshake();
                    // A raw SSLSocket does not check the host name itself, so the default
                    // HttpsURLConnection verifier is applied to the handshake's session.
                    if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(url.getHost(), ssl.getSession())) {
                        throw new SSLPeerUnverifiedException("Certificate does not match host " + url.getHost());
                    }
                }
                byte[] request = PROPFIND_BODY.getBytes(StandardCharsets.UTF_8);
                StringBuilder head = new StringBuilder();
                // The path goes out as the URL holds it, still percent-encoded, and without a
                // query.
                head.append("PROPFIND ").append(url.getPath()).append(" HTTP/1.1\r\n");
                // The port appears in Host only when the URL states one.
                head.append("Host: ").append(url.getHost()).append(url.getPort() > 0 ? ":" + url.getPort() : "").append("\r\n");
                // Connection: close lets a reply that has neither a length nor chunking be read to
                // end of stream below.
                head.append("Depth: 1\r\nConnection: close\r\nContent-Type: application/xml; charset=utf-8\r\n");
                // The length counts bytes of the UTF-8 body, not characters.
                head.append("Content-Length: ").append(request.length).append("\r\n");
                String authorization = RemoteAuth.getAuthorization(context, uri);
                if (authorization != null) {
                    head.append("Authorization: ").append(authorization).append("\r\n");
                }
                head.append("\r\n");
                OutputStream out = socket.getOutputStream();
                // Header text is written as ISO-8859-1, one byte per character.
                out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
                out.write(request);
                out.flush();

                InputStream in = new BufferedInputStream(socket.getInputStream());
                String status = readLine(in);
                // "HTTP/1.1 207 Multi-Status" splits into the version, "207" and the reason
                // phrase; the limit of 3 keeps spaces inside the reason.
                String[] parts = status == null ? new String[0] : status.split(" ", 3);
                if (parts.length < 2) {
                    throw new IOException("No HTTP reply from " + url);
                }
                int code = Integer.parseInt(parts[1]);
                long length = -1;
                boolean chunked = false;
                // Headers are read up to the first blank line; only the length and chunking
                // headers are kept. The 15 below is the length of "content-length:".
                for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-length:")) {
                        length = Long.parseLong(line.substring(15).trim());
                    } else if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) {
                        chunked = true;
                    }
                }
                // The headers are consumed first; then any 2xx is accepted, and other codes throw
                // with the reason phrase, or an empty one.
                if (code != 207 && code / 100 != 2) {
                    throw new DavException(code, parts.length > 2 ? parts[2] : "");
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (chunked) {
                    for (String size; (size = readLine(in)) != null; ) {
                        // Each chunk is a hex size line, with extensions after ";" ignored,
                        // followed by that many bytes and a line end, which the next readLine
                        // consumes. "1a" reads 26 bytes, and size 0 ends the body.
                        int chunk = Integer.parseInt(size.split(";")[0].trim(), 16);
                        if (chunk == 0) {
                            break;
                        }
                        body.write(in.readNBytes(chunk));
                        readLine(in);
                    }
                } else if (length >= 0) {
                    body.write(in.readNBytes((int) length));
                } else {
                    // With neither header set, the body runs until the server closes the
                    // connection.
                    in.transferTo(body);
                }
                return body.toByteArray();
            } finally {
                // Closed on every path, including after a DavException or a certificate mismatch.
                socket.close();
            }
        }
    }

    /**
     * Reads bytes up to LF, drops every CR, and decodes as ISO-8859-1.
     */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            if (ch != '\r') {
                line.write(ch);
            }
        }
        // Returns null only at end of stream with nothing read, so a blank line gives "" and ends
        // the header loop.
        return ch == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }

    /** The text of the first DAV: element called name under parent, or null. */
    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS(DAV, name);
        // Descendants are searched too, so the first match in document order wins.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }
}
