// Stand-in for the library type a ComponentSet names as its sink (a media3 factory role) under this
// renamed name; ComponentSet only keeps it, no member is called.
package unnamed;

public interface ComponentSink {
}
