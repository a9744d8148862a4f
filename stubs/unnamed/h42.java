// Stand-in for Material's rounded corner treatment under the short name SubtitleSyncPanel uses;
// the same type as CornerStyle.
package unnamed;

public class h42 extends CornerStyle {
}
