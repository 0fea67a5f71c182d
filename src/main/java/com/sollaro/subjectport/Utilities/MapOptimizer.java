/*
 * Turns a text grid into a list of rectangles that together cover every '*' cell, each cell being
 * a 16-unit square. A row pass turns runs of two or more cells into wide rectangles and marks
 * those cells '-' in a working copy. A column pass then merges the remaining cells into tall ones,
 * isolated cells included.
 */
package com.sollaro.subjectport.Utilities;

import com.sollaro.subjectport.Entities.Rectangle;

import java.util.ArrayList;

public class MapOptimizer {
    /*
     * Merges the '*' cells of the grid into rectangles: horizontal runs first
     * (their cells are marked as used), then vertical runs of what is left.
     * The y axis is flipped so that the last row of the grid lies at y = 0.
     */
    public static ArrayList<Rectangle> optimize(String[] grid) {
        // The array is copied so that replacing marked rows leaves the caller's array unchanged.
        String[] bufferMap = new String[grid.length];
        for(int i = 0; i < grid.length; i++) {
            bufferMap[i] = grid[i];
        }
        ArrayList<Rectangle> blocks = new ArrayList<Rectangle>();
        int blockSize = 16;
        for(int i = 0; i < bufferMap.length; i++) {
            for (int j = 0; j < bufferMap[0].length(); j++) {
                if(bufferMap[i].charAt(j) == '*') {
                    int end = j + 1;
                    // A lone cell is skipped here and left for the column pass.
                    if (end < bufferMap[0].length()
                            && bufferMap[i].charAt(end) == '*') {
                        StringBuilder sb = new StringBuilder(bufferMap[i]);
                        sb.setCharAt(j, '-');
                        sb.setCharAt(end, '-');
                        bufferMap[i] = sb.toString();
                        int length = 2;
                        while (end + 1 < bufferMap[0].length()
                                && bufferMap[i].charAt(end + 1) == '*') {
                            sb = new StringBuilder(bufferMap[i]);
                            sb.setCharAt(end + 1, '-');
                            bufferMap[i] = sb.toString();
                            end++;
                            length++;
                        }
                        // Example: in a 3-row grid, row 2 with '*' in columns 0 to 2 gives x 0, y
                        // 48-32-16 = 0, width 48 and height 16.
                        blocks.add(new Rectangle(j * blockSize, grid.length * blockSize - (i * blockSize) - blockSize, length * blockSize, blockSize));
                        // The loop's j++ then resumes just after the run.
                        j = end;
                    }
                }
            }
        }
        for(int j = 0; j < bufferMap[0].length(); j++) {
            for (int i = 0; i < bufferMap.length; i++) {
                if(bufferMap[i].charAt(j) == '*') {
                    int length = 1;
                    while (i + 1 < bufferMap.length
                            && bufferMap[i + 1].charAt(j) == '*') {
                        i++;
                        length++;
                    }
                    // Here i is the run's last row, so y is its lowest edge.
                    blocks.add(new Rectangle(j * blockSize, grid.length * blockSize - (i * blockSize) - blockSize, blockSize, length * blockSize));
                }
            }
        }
        return blocks;
    }
}
