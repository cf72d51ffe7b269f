package ads;

import java.util.ArrayList;

public class AdInserter<E> {
    private final int start;
    private final int width;
    private final int interval;

    public AdInserter(int start, int width, int interval) {
        this.start = start;
        this.width = width;
        this.interval = interval;
    }


    // Inserts the item after the first `start` rows and then after every `interval` rows,
    // each row holding `width` elements; "+ i" accounts for the items already inserted.
    public void insertAds(ArrayList<E> list, E item) {
        // Nothing is inserted unless the list has more than start * width elements; shorter lists
        // stay unchanged.
        if (list.size() > start * width) {
            list.add(start * width, item);
            // Example: 30 rows, start=2, width=3, interval=4 puts the first item at 6; (31 - 6) /
            // 3 / 4 = 2.08 rounds to 2.
            int numberOfInservation = Math.round(((float) list.size() - (start * width)) / ((float) width * 1.0f) / ((float) interval * 1.0f));
            for (int i = 1; i <= numberOfInservation; i++) {
                // The bound check skips positions past the end, so fewer than the counted items
                // may be added.
                if ((interval * i) * width + (start * width) + i < list.size()) {
                    list.add((interval * i) * width + (start * width) + i, item);
                }
            }
            // This compares references, so only the inserted item itself is dropped from the end.
            if (list.get(list.size() - 1) == item) {//the inserted item should not be the last element
                list.remove(list.size() - 1);
            }
        }
    }

}
