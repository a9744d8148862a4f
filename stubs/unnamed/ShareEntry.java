// Stand-in for dcerpc's share info (NetShareInfo1: name, type, remark), which the code creates
// under this renamed name from a NetrShareEnum answer.
package unnamed;

/** One share of a server. */
public final class ShareEntry {
    public final String name;
    public final int type;
    public final String remark;

    public ShareEntry(String name, int type, String remark) {
        this.name = name;
        this.type = type;
        this.remark = remark;
    }
}
