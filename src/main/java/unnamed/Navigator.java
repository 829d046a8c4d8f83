/*
 * Keeps a stack of screens so that navigateTo records the screen being left and goBack returns to
 * it, ending the MIDlet when there is nothing left to return to. Alerts are shown over the screen
 * they interrupt. The static loadRecord reads one record from a named record store, creating the
 * store if absent, and returns null when the store is empty or a RecordStoreException occurs.
 */
package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Navigator {
	private Stack history;
	private MIDlet midlet ;
	/**
	 * Last screen passed to navigateTo, used as the screen being left when the display reports no
	 * current screen.
	 */
	private Displayable currentScreen;

	public Navigator(MIDlet midlet ) {
		this.midlet = midlet;
	    this.history = new Stack();
	}

	public final void navigateTo(Displayable screen) {
		Display display = Display.getDisplay(midlet);
		Displayable current = display.getCurrent();

		// An alert replacing another alert returns to the last screen on the history
		if (current instanceof Alert && screen instanceof Alert) {
			Displayable alertPrevious = history.isEmpty() ? null : (Displayable) history.peek();
			display.setCurrent((Alert) screen, alertPrevious);
		} else {
			if (current == null) {
				current = currentScreen;
			}

			history.push(current);
			if(screen instanceof Alert)
			   display.setCurrent((Alert) screen, current);
			else
				display.setCurrent(screen);
		}

		currentScreen = screen;
	}

	/**
	 * Pops one entry; an empty stack, or a null entry pushed while no screen was known, makes it
	 * call notifyDestroyed instead.
	 */
	public final void goBack() {
		Displayable nextScreen = null;
		if ( !history.isEmpty()) {
			nextScreen = (Displayable) history.pop();
		}

		if (nextScreen != null) {
		   Display.getDisplay(midlet).setCurrent(nextScreen);
		} else {
			   midlet.notifyDestroyed();
		}
	}

	public Navigator() {
	}

	public static byte[] loadRecord(String recordName) {
		RecordStore recordStore = null;
		byte[] outData = null;

		try {
			recordStore = RecordStore.openRecordStore(recordName, true);

			if (recordStore.getNumRecords() > 0) {
				// With no filter or comparator the enumeration order is unspecified, so when the
				// store holds several records, which one is returned is not fixed.
				RecordEnumeration enumRecords = recordStore.enumerateRecords(null, null, false);
				try {
					if (enumRecords.hasNextElement()) {
						outData = enumRecords.nextRecord();
					}
				} finally {
					enumRecords.destroy();
				}
			}
		} catch (RecordStoreException e) {
		} finally {
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (RecordStoreException e) {
				}
			}
		}
		return outData;
	}
}
