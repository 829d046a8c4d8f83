package moving;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.Navigator;

/**
 * Keeps string settings in RMS, one record store per key holding one record.
 */
public final class SettingsStore {

	/**
	 * Returns the stored value, or "" where nothing is stored.
	 */
	public static String read(String key) {
		byte[] data = Navigator.loadRecord(key);
		return data == null ? "" : new String(data);
	}

	public static void write(String key, String value) {
		byte[] data = value.getBytes();
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(key, true);
			// The one record of a store is the first added to it, so its id is 1.
			if (recordStore.getNumRecords() == 0) {
				recordStore.addRecord(data, 0, data.length);
			} else {
				recordStore.setRecord(1, data, 0, data.length);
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
	}
}
