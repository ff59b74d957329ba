/*
 * Apply reads the parameters by array position (Count, X, the two switches, the colour), so it
 * relies on the order set in the constructor. The picture is split into a grid whose row count
 * follows its aspect ratio. Each block's source region is drawn onto the filled canvas after
 * translating and, optionally, rotating and clipping. All randomness comes from one Random seeded
 * with Count and consumed block by block in the same order.
 */
package com.meltano.collection.pencilphoto.creator.shattering.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.Random;

/**
 * Shatters a picture: it is cut into Count blocks (rows of equal blocks), each block moved out
 * from the centre by X % of its distance to it, turned a little when "Rotate Blocks" is on, and
 * broken into an uneven shard when "Shattered Blocks" is on, all on the background colour.
 */
public class Shatter extends Filter {
    private static final float MAX_ANGLE = 25f;
    /**
     * A shard point may move inwards by up to 15% of the block's width or height.
     */
    private static final float MAX_BREAK = 0.15f;

    public Shatter() {
        intPar = new IntParameter[]{new IntParameter("Count", 20, 2, 100), new IntParameter("X", "%", 15, 0, 100)};
        boolPar = new BoolParameter[]{new BoolParameter("Rotate Blocks", true), new BoolParameter("Shattered Blocks", true)};
        colorPar = new BackColorParameter[]{new BackColorParameter(Color.BLACK)};
    }

    @Override
    public Bitmap Apply(Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int count = intPar[0].value;
        float spread = intPar[1].value / 100f;
        boolean rotate = boolPar[0].value;
        boolean shattered = boolPar[1].value;
        // The same parameters always give the same pieces.
        Random random = new Random(count);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(colorPar[0].color);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        float centerX = width / 2f;
        float centerY = height / 2f;

        // Rows are about sqrt(count * height / width), so blocks come out near square. Example:
        // Count 20 on a 1000 x 500 picture gives round(sqrt(10)) = 3 rows.
        int rows = Math.max(1, Math.min(count, Math.round((float) Math.sqrt(count * (float) height / width))));
        for (int row = 0; row < rows; row++) {
            // The remainder goes to the top rows, so 20 blocks over 3 rows gives 7, 7 and 6
            // columns.
            int cols = count / rows + (row < count % rows ? 1 : 0);
            // The edges multiply before dividing, so neighbouring rows share an edge with no gap;
            // the columns do the same.
            int top = height * row / rows;
            int bottom = height * (row + 1) / rows;
            for (int col = 0; col < cols; col++) {
                Rect block = new Rect(width * col / cols, top, width * (col + 1) / cols, bottom);
                float blockX = block.exactCenterX();
                float blockY = block.exactCenterY();
                canvas.save();
                // The shift is spread times the offset from the centre: with X at 15, a block
                // centred 400 px right of centre moves 60 px further right.
                canvas.translate((blockX - centerX) * spread, (blockY - centerY) * spread);
                if (rotate) {
                    // Rotation and shards draw from the same sequence, so switching rotation off
                    // also changes the shard shapes.
                    canvas.rotate((random.nextFloat() * 2 - 1) * MAX_ANGLE, blockX, blockY);
                }
                if (shattered) {
                    // The clip is applied under the translation and rotation, so the shard turns
                    // with its block.
                    canvas.clipPath(shard(block, random));
                }
                // Source and destination rectangles are equal, so the block is copied unscaled and
                // only the canvas transform moves it.
                canvas.drawBitmap(source, block, block, paint);
                canvas.restore();
            }
        }
        return result;
    }

    /** The block with each corner and each side's middle broken inwards by a random amount. */
    private static Path shard(Rect block, Random random) {
        // Each corner moves inwards on both axes, while each side's middle moves only across its
        // side, giving an eight-point polygon inside the block.
        float w = block.width() * MAX_BREAK;
        float h = block.height() * MAX_BREAK;
        float[][] points = {
                {block.left + random.nextFloat() * w, block.top + random.nextFloat() * h},
                {block.exactCenterX(), block.top + random.nextFloat() * h},
                {block.right - random.nextFloat() * w, block.top + random.nextFloat() * h},
                {block.right - random.nextFloat() * w, block.exactCenterY()},
                {block.right - random.nextFloat() * w, block.bottom - random.nextFloat() * h},
                {block.exactCenterX(), block.bottom - random.nextFloat() * h},
                {block.left + random.nextFloat() * w, block.bottom - random.nextFloat() * h},
                {block.left + random.nextFloat() * w, block.exactCenterY()}};
        Path path = new Path();
        path.moveTo(points[0][0], points[0][1]);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i][0], points[i][1]);
        }
        path.close();
        return path;
    }
}
