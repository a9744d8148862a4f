// Stand-in for dcerpc's ShareInfo1 (a share's name, type and remark), used under this renamed name.
package unnamed;

/** One share from a NetrShareEnum answer at level 1. */
public class ShareInfo {
    /** A UTF-16 string of the answer; null fields mean the server sent a null pointer. */
    public static class Text {
        public final String value;

        public Text(String value) {
            this.value = value;
        }
    }

    public Text netName;
    public int type;
    public Text remark;
}
