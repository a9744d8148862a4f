// Stand-in for asn-one's ASN1Encoding under the name the code uses: whether an ASN.1 element holds
// its value directly (primitive) or as further encoded elements (constructed).
package unnamed;

public enum TagForm {
    PRIMITIVE,
    CONSTRUCTED
}
