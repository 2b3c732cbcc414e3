package name.mite.be.client.render;

/**
 * Render-state view of the sick and variant flags.
 */
public interface SickRenderState {

	boolean mitebe2$isSick();

	void mitebe2$setSick(boolean sick);

	/**
	 * Independent of the sick flag, so either may be set alone.
	 */
	boolean mitebe2$isVariant();

	void mitebe2$setVariant(boolean variant);
}
