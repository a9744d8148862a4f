// Stand-in for dcerpc's resume handle holder of enumerations (NetrShareEnum's ResumeHandle), used
// under this renamed name.
package unnamed;

/** Where an enumeration goes on from; 0 to start. */
public class ResumeState {
    public long handle;
}
