/*
 * Turns a bitmap into a pure black-and-white copy by comparing each pixel's luminance with a
 * threshold. setThresholdValue must be called before getThresholdBitmap, or the default threshold
 * of 1 applies.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class ThresoldHelper {
	
	/**
	 * With the default of 1, only pixels whose gray value is 0 or 1 become black; everything else
	 * turns white.
	 */
	private int thresholdValue = 1;

    public final Bitmap getThresholdBitmap(Bitmap bitmap){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height]; // get pixel array from source
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int gray;
            for (int x = 0; x < width; x ++){
                    for (int y = 0; y < height; y ++){
                            int index = y * width + x;
                            int thvalue = pixels[index];
                            int R = (thvalue & 0xff0000) >> 16;
                            int G = (thvalue & 0xff00) >> 8;
                            int B = (thvalue & 0xff);
                            // The weights sum to 256, so the shift yields a value from 0 to 255.
                            // For example, (200,100,50) gives 31900 >> 8 = 124, which turns white
                            // at a threshold of 80.
                            gray = (R * 77 + G * 151 + B * 28) >> 8;
                            if (gray <= thresholdValue)
                                    gray = 0;
                            else    gray = 255;
                            // The source alpha is dropped, so every output pixel is opaque.
                            pixels[index] = Color.rgb(gray, gray, gray);
                    }
            }
            // The result is written to a new bitmap and the input is left unchanged, so callers
            // can threshold the same source repeatedly.
            Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            newBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            System.gc();
            return newBitmap;
    }
	
	
	
	
	
	
	  public final void setThresholdValue(int threshold) {
			thresholdValue = threshold;
		}
}
