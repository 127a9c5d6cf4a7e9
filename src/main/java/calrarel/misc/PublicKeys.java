package calrarel.misc;

/**
 * The key hooks a canvas opens to CalraRel, which hands every raw key code back through them.
 */
public interface PublicKeys {

	public void __keyPressed(int keyCode);

	public void __keyReleased(int keyCode);

	public void __keyRepeated(int keyCode);
}
