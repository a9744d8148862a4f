// Stand-in for dcerpc's server service operation numbers (NetrShareEnumRequest's opnum), used
// under this renamed name.
package unnamed;

/** Operations of the server service (SRVSVC) and their numbers. */
public enum ShareEnumRequest {
    NetrShareEnum((short) 15);

    public final short opnum;

    ShareEnumRequest(short opnum) {
        this.opnum = opnum;
    }
}
