// Stand-in for the value the code sends with ParcelWriter.writeFormat under this renamed name
// (a media3 session request payload); the code only passes it along.
package unnamed;

/** Payload of a session request. */
public final class SampleFormat {
}
