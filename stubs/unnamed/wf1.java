// Stand-in for media3's DeviceInfo under its renamed name (where playback happens); the engine stand-in hands none out.
package unnamed;

/** where playback happens. */
public final class wf1 {
}
