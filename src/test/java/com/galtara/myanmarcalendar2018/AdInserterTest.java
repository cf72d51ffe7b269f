/*
 * Checks AdInserter through a helper that fills a list with the values 0 to size-1 and lets the
 * inserter add the AD marker into that same list. The tests pin down where the ads land for given
 * constructor arguments and that lists too short for an ad stay as they are.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import ads.AdInserter;

import java.util.ArrayList;

import org.junit.Test;

public class AdInserterTest {
    /**
     * The rows are 0 and up, so -1 can never be mistaken for a row.
     */
    private static final Integer AD = -1;

    private static ArrayList<Integer> insert(int size, int start, int width, int interval) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(i);
        }
        // insertAds changes the list in place; the helper returns that very list.
        new AdInserter<Integer>(start, width, interval).insertAds(list, AD);
        return list;
    }

    @Test
    public void insertsAfterTheFirstRowsThenAfterEveryInterval() {
        ArrayList<Integer> list = insert(30, 2, 3, 4);

        // With 30 rows, start 2, width 3 and interval 4, two ads are added, at index 6 and index
        // 19.
        assertEquals(32, list.size());
        assertEquals(AD, list.get(6));
        assertEquals(AD, list.get(19));
    }

    @Test
    public void shortListsStayUnchangedAndTheAdIsNeverLast() {
        // The same settings leave a six-row list without any ad.
        assertEquals(6, insert(6, 2, 3, 4).size());
        // Every size from 7 to 39, with all three settings at 1, must not end on an ad.
        for (int size = 7; size < 40; size++) {
            ArrayList<Integer> list = insert(size, 1, 1, 1);
            assertNotSame(AD, list.get(list.size() - 1));
        }
    }
}
