// Stand-in for dcerpc's buffer of a share info container (ShareInfoContainer.getBuffer), used under
// this renamed name.
package unnamed;

/** The shares of one NetrShareEnum answer. */
public class ShareInfoArray {
    public ShareInfo[] entries;
}
