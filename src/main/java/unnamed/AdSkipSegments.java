/*
 * Parses a skip-segment response into TimeRange lists and turns them into PendingSeek entries for
 * a playback position. The constructor fills skipSegments, adSegments and durationSeconds once
 * from JSON, and both lists pass through parseSegments. getSegments either copies the lists
 * unchanged or, when position and duration are known, runs each range through SegmentUtils.adjust
 * and prunes the skip ranges around an anchor range. Skip entries are tagged 1 and ad entries 2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSkipSegments implements SegmentSource {
    /**
     * Holds TimeRange values whose end is greater than their start; only the constructor fills it.
     */
    public final ArrayList skipSegments = new ArrayList();
    public final ArrayList adSegments;
    /**
     * In seconds; 0 means unknown, and getSegments then returns the ranges unadjusted.
     */
    public double durationSeconds;

    public AdSkipSegments(String responseJson) {
        this.adSegments = new ArrayList();
        // Null or empty input leaves both lists empty and the duration at 0.
        if (responseJson == null || responseJson.isEmpty()) {
            return;
        }
        try {
            String trimmed = responseJson.trim();
            double durationMs = 0.0d;
            // A bare array has no duration or ad part, so durationSeconds stays 0 and every range
            // in it counts as a skip range.
            if (trimmed.startsWith("[")) {
                JSONArray arr = new JSONArray(responseJson);
                // Walking from the end keeps the indexes of unvisited entries valid while entries
                // are removed.
                for (int i = arr.length() - 1; i >= 0; i--) {
                    JSONObject o = arr.optJSONObject(i);
                    if (o != null && "post-credits".equalsIgnoreCase(o.optString("type"))) {
                        arr.remove(i);
                    }
                }
                parseSegments(arr, this.skipSegments);
                return;
            }
            JSONObject obj = new JSONObject(responseJson);
            // Despite the local's name, the value is converted to seconds: 1380000 becomes 1380.0.
            // Zero, negative or NaN values leave the duration at 0.
            Object dur = obj.opt("duration_ms");
            if (dur != null) {
                try {
                    double v = Double.parseDouble(String.valueOf(dur));
                    if (!Double.isNaN(v) && v > 0.0d) {
                        durationMs = v / 1000.0d;
                    }
                } catch (NumberFormatException ignored) {
                    this.durationSeconds = 0.0d;
                    parseSegments(obj.optJSONArray("skip"), this.skipSegments);
                    parseSegments(obj.optJSONArray("ad"), this.adSegments);
                    return;
                }
            }
            this.durationSeconds = durationMs;
            parseSegments(obj.optJSONArray("skip"), this.skipSegments);
            parseSegments(obj.optJSONArray("ad"), this.adSegments);
        } catch (Exception e) {
            // Any other failure empties both lists, so ranges collected before the error are not
            // kept.
            this.skipSegments.clear();
            this.adSegments.clear();
        }
    }

    /**
     * Appends to list. Missing or non-numeric fields fall back to 0, so {"end": 90} yields 0–90,
     * while zero-length, reversed or NaN ranges are skipped.
     */
    public static void parseSegments(JSONArray arr, ArrayList list) {
        if (arr == null) {
            return;
        }
        for (int i = 0; i < arr.length(); i++) {
            JSONObject seg = arr.optJSONObject(i);
            if (seg != null) {
                double start = seg.optDouble("start", 0.0d);
                double end = seg.optDouble("end", 0.0d);
                if (!Double.isNaN(start) && !Double.isNaN(end) && end > start) {
                    list.add(new TimeRange(start, end));
                }
            }
        }
    }

    @Override
    public final ArrayList getSegments(double positionSeconds) {
        Pair pending;
        ArrayList skipSegs = this.skipSegments;
        ArrayList adSegs = this.adSegments;
        final double hardSkipEnd;
        // Without a positive position and duration the heuristics below can't run, so fresh copies
        // of the stored ranges are returned.
        if (positionSeconds <= 0.0d || Double.isNaN(positionSeconds) || this.durationSeconds <= 0.0d) {
            ArrayList skipSegs2 = new ArrayList();
            if (skipSegs != null) {
                Iterator it = skipSegs.iterator();
                while (it.hasNext()) {
                    TimeRange seg = (TimeRange) it.next();
                    skipSegs2.add(new TimeRange(seg.start, seg.end));
                }
            }
            ArrayList adSegs2 = new ArrayList();
            if (adSegs != null) {
                Iterator it2 = adSegs.iterator();
                while (it2.hasNext()) {
                    TimeRange seg2 = (TimeRange) it2.next();
                    adSegs2.add(new TimeRange(seg2.start, seg2.end));
                }
            }
            pending = new Pair(skipSegs2, adSegs2);
        } else {
            double duration = this.durationSeconds;
            // With any skip range present, only ranges starting at or after 55% of the duration
            // can become the pre-credits candidate; a 1400 s duration gives 770 s.
            if (skipSegs == null || skipSegs.isEmpty()) {
                hardSkipEnd = Double.POSITIVE_INFINITY;
            } else {
                double hardSkipEnd2 = Double.POSITIVE_INFINITY;
                if (duration > 0.0d) {
                    hardSkipEnd2 = duration * 0.55d;
                }
                hardSkipEnd = hardSkipEnd2;
            }
            // latest-ending segment that starts from 30 s on and in the last 45% of the duration
            TimeRange preCreditsSkip = null;
            if (skipSegs != null) {
                Iterator sit = skipSegs.iterator();
                while (sit.hasNext()) {
                    TimeRange seg3 = (TimeRange) sit.next();
                    if (seg3.start >= 30.0d && !(duration > 0.0d && seg3.start < hardSkipEnd)) {
                        if (preCreditsSkip == null || seg3.end > preCreditsSkip.end) {
                            preCreditsSkip = seg3;
                        }
                    }
                }
            }
            // The candidate's length in seconds, despite the Ms name; 0 without a candidate.
            double preCreditsMs = preCreditsSkip != null ? Math.max(0.0d, preCreditsSkip.end - preCreditsSkip.start) : 0.0d;
            double malDelta = preCreditsSkip != null ? preCreditsSkip.start : 0.0d;
            // True when the candidate ends within 15 s of the duration and starts no earlier than
            // max(length, 60) + 15 s before the end. With duration 1400, the range 1300–1390 gives
            // |1390 − 1400| = 10, and 1300 ≥ 1400 − 90 − 15 = 1295.
            boolean withinPostCredits = preCreditsSkip != null && Math.abs(preCreditsSkip.end - duration) <= 15.0d && preCreditsSkip.start >= (duration - Math.max(preCreditsMs, 60.0d)) - 15.0d;
            ArrayList effectivePreCreditsSkips = new ArrayList();
            final double minimumLateMarkerSeconds = malDelta;
            Iterator sit2 = skipSegs.iterator();
            while (sit2.hasNext()) {
                TimeRange seg = (TimeRange) sit2.next();
                // Only the candidate itself gets the flag, and only when withinPostCredits holds;
                // each range is replaced by whatever adjust returns.
                effectivePreCreditsSkips.add(SegmentUtils.adjust(seg, positionSeconds, withinPostCredits && seg == preCreditsSkip, preCreditsMs, minimumLateMarkerSeconds, duration));
            }
            ArrayList adSegs3 = new ArrayList();
            Iterator it3 = adSegs.iterator();
            while (it3.hasNext()) {
                // Ad ranges never get the flag, but they share the candidate's length and start.
                adSegs3.add(SegmentUtils.adjust((TimeRange) it3.next(), positionSeconds, false, preCreditsMs, malDelta, duration));
            }
            ArrayList behind = effectivePreCreditsSkips;
            if (!behind.isEmpty()) {
                TimeRange anchor = null;
                if (!behind.isEmpty()) {
                    // The anchor is the latest-starting adjusted skip range whose start lies
                    // between 30 s and 45% of the duration.
                    double malCutoff = duration > 0.0d ? duration * 0.45d : Double.POSITIVE_INFINITY;
                    Iterator ait = behind.iterator();
                    while (ait.hasNext()) {
                        TimeRange seg4 = (TimeRange) ait.next();
                        if (!(seg4.start < 30.0d) && !(seg4.start > malCutoff) && (anchor == null || seg4.start > anchor.start)) {
                            anchor = seg4;
                        }
                    }
                    // When no range qualifies, the earliest-starting range becomes the anchor.
                    // Every range then passes the start test below, and only the early-overlap
                    // check can drop one.
                    if (anchor == null) {
                        TimeRange last = null;
                        Iterator ait2 = behind.iterator();
                        while (ait2.hasNext()) {
                            TimeRange seg5 = (TimeRange) ait2.next();
                            if (last == null || seg5.start < last.start) {
                                last = seg5;
                            }
                        }
                        anchor = last;
                    }
                }
                if (anchor != null) {
                    double anchorStart = anchor.start;
                    final ArrayList result = new ArrayList();
                    Iterator filterIt = behind.iterator();
                    filter:
                    while (filterIt.hasNext()) {
                        TimeRange seg6 = (TimeRange) filterIt.next();
                        final double s = seg6.start;
                        double en = seg6.end;
                        boolean belowMaterialMarker = !(s >= 30.0d);
                        if (belowMaterialMarker) {
                            // drop an early segment that runs into one starting from 30 s on
                            Iterator overlapIt = behind.iterator();
                            while (overlapIt.hasNext()) {
                                TimeRange other = (TimeRange) overlapIt.next();
                                double otherStart = other.start;
                                if (!(otherStart < 30.0d)) {
                                    double otherEnd = other.end;
                                    // The early range is dropped if it overlaps such a range, or
                                    // if it ends more than 15 s past that range's start.
                                    if (en > otherStart && s < otherEnd || en > otherStart + 15.0d) {
                                        continue filter;
                                    }
                                }
                            }
                        }
                        // A range is kept if it reaches the last 60 s, starts at most 1 s before
                        // the anchor, or ends within 15 s after the anchor's start. With anchor
                        // start 300 and duration 1400, 20–80 stays and 200–400 is dropped.
                        if (en >= duration - 60.0d || s >= anchorStart - 1.0d || en <= anchorStart + 15.0d) {
                            result.add(seg6);
                        }
                    }
                    behind = result;
                }
            }
            pending = new Pair(behind, adSegs3);
        }
        // Skip entries come first with type 1, then ad entries with type 2.
        ArrayList result2 = new ArrayList();
        Iterator it4 = pending.first.iterator();
        while (it4.hasNext()) {
            TimeRange s2 = (TimeRange) it4.next();
            result2.add(new PendingSeek(s2.start, s2.end, 1));
        }
        Iterator it5 = pending.second.iterator();
        while (it5.hasNext()) {
            TimeRange s3 = (TimeRange) it5.next();
            result2.add(new PendingSeek(s3.start, s3.end, 2));
        }
        return result2;
    }
}
