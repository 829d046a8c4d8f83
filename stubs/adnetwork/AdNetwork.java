package adnetwork;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdListener;

/**
 * Stand-in for the ad network, which is an outside service. It answers from a thread of its own
 * with a blank ad that links to this machine, or with an error while the system property
 * adnetwork.off is "true".
 */
public final class AdNetwork {

	public static void requestAds(final AdListener listener) {
		new Thread(new Runnable() {
			public void run() {
				if ("true".equals(System.getProperty("adnetwork.off"))) {
					listener.adsReceivedError(1);
					return;
				}
				Image ad = Image.createImage(120, 30);
				Graphics g = ad.getGraphics();
				g.setColor(90, 160, 220);
				g.fillRect(0, 0, 120, 30);
				Vector ads = new Vector();
				ads.addElement(ad);
				ads.addElement("http://localhost/ad");
				listener.adsReceived(ads);
			}
		}).start();
	}
}
