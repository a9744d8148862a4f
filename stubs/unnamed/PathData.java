// Stand-in for AndroidX's PathParser (androidx.core.graphics.PathParser), which the code reaches
// through FontFileCache.parsePathData and applyPath under renamed names: parses SVG path data and
// draws it into a Path.
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;

/** SVG path data, parsed into nodes of one command letter and its numbers. */
public final class PathData {
    /** One command letter and its parameters. */
    public static final class Node {
        public final char type;
        public final float[] params;

        Node(char type, float[] params) {
            this.type = type;
            this.params = params;
        }
    }

    private PathData() {
    }

    /** Splits data into nodes; numbers may be separated by spaces, commas or signs. */
    public static Node[] parse(String data) {
        ArrayList<Node> nodes = new ArrayList<>();
        int start = 0;
        data = data.trim();
        while (start < data.length()) {
            int end = start + 1;
            while (end < data.length() && !isCommand(data.charAt(end))) {
                end++;
            }
            String part = data.substring(start, end).trim();
            if (!part.isEmpty()) {
                nodes.add(new Node(part.charAt(0), parseFloats(part.substring(1))));
            }
            start = end;
        }
        return nodes.toArray(new Node[0]);
    }

    private static boolean isCommand(char c) {
        return ((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) && c != 'e' && c != 'E';
    }

    private static float[] parseFloats(String s) {
        ArrayList<Float> values = new ArrayList<>();
        int i = 0;
        int n = s.length();
        while (i < n) {
            char c = s.charAt(i);
            if (c == ' ' || c == ',' || c == '\t' || c == '\n' || c == '\r') {
                i++;
                continue;
            }
            int j = i;
            boolean dot = false;
            boolean exp = false;
            if (s.charAt(j) == '-' || s.charAt(j) == '+') {
                j++;
            }
            while (j < n) {
                char d = s.charAt(j);
                if (Character.isDigit(d)) {
                    j++;
                } else if (d == '.' && !dot && !exp) {
                    dot = true;
                    j++;
                } else if ((d == 'e' || d == 'E') && !exp) {
                    exp = true;
                    j++;
                    if (j < n && (s.charAt(j) == '-' || s.charAt(j) == '+')) {
                        j++;
                    }
                } else {
                    break;
                }
            }
            if (j == i) {
                throw new RuntimeException("error in parsing \"" + s + "\"");
            }
            values.add(Float.parseFloat(s.substring(i, j)));
            i = j;
        }
        float[] result = new float[values.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = values.get(k);
        }
        return result;
    }

    /** Draws nodes into path; a command repeats while numbers are left. */
    public static void apply(Node[] nodes, Path path) {
        // current point, control point of the last curve, start of the subpath
        float[] s = new float[6];
        char previous = 'm';
        for (Node node : nodes) {
            addCommand(path, s, previous, node.type, node.params);
            previous = node.type;
        }
    }

    private static void addCommand(Path path, float[] s, char previous, char cmd, float[] v) {
        float x = s[0], y = s[1], cx = s[2], cy = s[3], sx = s[4], sy = s[5];
        int step;
        switch (cmd) {
            case 'z': case 'Z':
                path.close();
                x = sx;
                y = sy;
                cx = sx;
                cy = sy;
                path.moveTo(x, y);
                s[0] = x; s[1] = y; s[2] = cx; s[3] = cy;
                return;
            case 'm': case 'M': case 'l': case 'L': case 't': case 'T':
                step = 2;
                break;
            case 'h': case 'H': case 'v': case 'V':
                step = 1;
                break;
            case 'c': case 'C':
                step = 6;
                break;
            case 's': case 'S': case 'q': case 'Q':
                step = 4;
                break;
            case 'a': case 'A':
                step = 7;
                break;
            default:
                throw new RuntimeException("unknown path command " + cmd);
        }
        for (int k = 0; k + step <= v.length; k += step) {
            boolean rel = Character.isLowerCase(cmd);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toLowerCase(cmd)) {
                case 'm':
                    x = v[k] + ox;
                    y = v[k + 1] + oy;
                    if (k > 0) {
                        path.lineTo(x, y);
                    } else {
                        path.moveTo(x, y);
                        sx = x;
                        sy = y;
                    }
                    cx = x;
                    cy = y;
                    break;
                case 'l':
                    x = v[k] + ox;
                    y = v[k + 1] + oy;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'h':
                    x = v[k] + ox;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'v':
                    y = v[k] + oy;
                    path.lineTo(x, y);
                    cx = x;
                    cy = y;
                    break;
                case 'c':
                    path.cubicTo(v[k] + ox, v[k + 1] + oy, v[k + 2] + ox, v[k + 3] + oy, v[k + 4] + ox, v[k + 5] + oy);
                    cx = v[k + 2] + ox;
                    cy = v[k + 3] + oy;
                    x = v[k + 4] + ox;
                    y = v[k + 5] + oy;
                    break;
                case 's': {
                    boolean curve = "cCsS".indexOf(k > 0 ? cmd : previous) >= 0;
                    float rx = curve ? 2 * x - cx : x, ry = curve ? 2 * y - cy : y;
                    path.cubicTo(rx, ry, v[k] + ox, v[k + 1] + oy, v[k + 2] + ox, v[k + 3] + oy);
                    cx = v[k] + ox;
                    cy = v[k + 1] + oy;
                    x = v[k + 2] + ox;
                    y = v[k + 3] + oy;
                    break;
                }
                case 'q':
                    path.quadTo(v[k] + ox, v[k + 1] + oy, v[k + 2] + ox, v[k + 3] + oy);
                    cx = v[k] + ox;
                    cy = v[k + 1] + oy;
                    x = v[k + 2] + ox;
                    y = v[k + 3] + oy;
                    break;
                case 't': {
                    boolean quad = "qQtT".indexOf(k > 0 ? cmd : previous) >= 0;
                    float rx = quad ? 2 * x - cx : x, ry = quad ? 2 * y - cy : y;
                    path.quadTo(rx, ry, v[k] + ox, v[k + 1] + oy);
                    cx = rx;
                    cy = ry;
                    x = v[k] + ox;
                    y = v[k + 1] + oy;
                    break;
                }
                default: { // arc
                    float ex = v[k + 5] + ox, ey = v[k + 6] + oy;
                    arcTo(path, x, y, ex, ey, v[k], v[k + 1], v[k + 2], v[k + 3] != 0, v[k + 4] != 0);
                    x = ex;
                    y = ey;
                    cx = x;
                    cy = y;
                    break;
                }
            }
        }
        s[0] = x; s[1] = y; s[2] = cx; s[3] = cy; s[4] = sx; s[5] = sy;
    }

    /** An SVG elliptical arc from (x0, y0) to (x1, y1), through the centre parameterization. */
    private static void arcTo(Path path, float x0, float y0, float x1, float y1, float rx, float ry,
                              float rotation, boolean large, boolean sweep) {
        if (x0 == x1 && y0 == y1) {
            return;
        }
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (rx == 0 || ry == 0) {
            path.lineTo(x1, y1);
            return;
        }
        double phi = Math.toRadians(rotation);
        double cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x0 - x1) / 2.0, dy = (y0 - y1) / 2.0;
        double px = cos * dx + sin * dy, py = -sin * dx + cos * dy;
        double lambda = px * px / (rx * rx) + py * py / (ry * ry);
        if (lambda > 1) {
            rx *= Math.sqrt(lambda);
            ry *= Math.sqrt(lambda);
        }
        double num = rx * rx * ry * ry - rx * rx * py * py - ry * ry * px * px;
        double den = rx * rx * py * py + ry * ry * px * px;
        double coef = Math.sqrt(Math.max(0, num / den)) * (large == sweep ? -1 : 1);
        double cxp = coef * rx * py / ry, cyp = -coef * ry * px / rx;
        double ccx = cos * cxp - sin * cyp + (x0 + x1) / 2.0;
        double ccy = sin * cxp + cos * cyp + (y0 + y1) / 2.0;
        double start = Math.atan2((py - cyp) / ry, (px - cxp) / rx);
        double end = Math.atan2((-py - cyp) / ry, (-px - cxp) / rx);
        double delta = end - start;
        if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        } else if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        }
        // Drawn as short line segments, so the path stays one contour.
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 32));
        // Unlike AndroidX, whose PathParser approximates the arc with cubic Bézier curves, this
        // stub draws it as straight line segments, each covering at most pi/32 radians of the
        // sweep.
        for (int i = 1; i <= segments; i++) {
            double angle = start + delta * i / segments;
            double ex = rx * Math.cos(angle), ey = ry * Math.sin(angle);
            path.lineTo((float) (cos * ex - sin * ey + ccx), (float) (sin * ex + cos * ey + ccy));
        }
    }
}
