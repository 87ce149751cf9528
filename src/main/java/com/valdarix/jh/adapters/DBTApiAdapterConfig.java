package com.valdarix.jh.adapters;

/**
 * The DBT API platforms: each row is { platform id, api id }.
 */
public class DBTApiAdapterConfig {
    private static final int[][] DBT_API_IDS = {
            {521, 1},
            {522, 2},
            {523, 3},
    };

    /**
     * The row of platId; an unknown platform gets api id 0, which no ad service serves.
     */
    public static int[] getDbtApiIds(int platId) {
        for (int[] ids : DBT_API_IDS) {
            if (ids[0] == platId) {
                return ids;
            }
        }
        return new int[]{platId, 0};
    }
}
