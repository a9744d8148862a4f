// Stand-in for media3's Player.Commands under its renamed name (the commands the player accepts); the engine stand-in hands none out.
package unnamed;

/** The commands the player accepts. */
public final class up1 {
}
