package AltaLin;

import javax.microedition.rms.RecordStore;

/**
 * The finished levels, kept in the phone's record store as one record of 500 bytes, room by room.
 */
final class SplashScreen {

    private static final String STORE_NAME = "MazeCandy";
    // levelStates[room][level] is 1 once that level is finished.
    int[][] levelStates = new int[10][50];

    /**
     * Reads the stored table back; with nothing stored every level is unfinished.
     */
    SplashScreen() {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() > 0) {
                byte[] data = store.getRecord(1);
                for (int i = 0; i < data.length; i++) {
                    levelStates[i / 50][i % 50] = data[i];
                }
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Record store error in load " + e.toString());
        }
    }

    /**
     * Writes the table to the record store.
     */
    void refresh() {
        byte[] data = new byte[500];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) levelStates[i / 50][i % 50];
        }
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Record store error in refresh " + e.toString());
        }
    }
}
