// Stand-in for dcerpc's ShareInfo1Container, used under this renamed name.
package unnamed;

/** Holds the share array of a NetrShareEnum answer; array is null when the server sent none. */
public class ShareInfoContainer {
    public ShareInfoArray array;
}
