package unnamed;

import java.util.Vector;

/**
 * Handed the ads by the ad network: an Image and its link String, or an error code.
 */
public interface AdListener {

	public void adsReceived(Vector ads);

	public void adsReceivedError(int error);
}
