/*
 * Immutable holder of four ints set once in the constructor and read back through getters; nothing
 * checks their range.
 */
package com.meltano.collection.pencilphoto.creator.model;

/** A collage cell's size and position, in the coordinates of a 480 px wide frame. */
public class DimensionsModel {
    private final int width;
    private final int height;
    private final int x;
    private final int y;

    /**
     * Argument order is width, height, x, y: size comes before position.
     */
    public DimensionsModel(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
