// Stand-in for the supplier interface a CurveEvaluator implements, under this renamed name: gives
// one evaluated SegmentResult per call.
package unnamed;

public interface SegmentSupplier {
    SegmentResult run();
}
