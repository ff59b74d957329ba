/*
 * Produces a gray pencil sketch by thresholding a scaled copy of the photo three times, screening
 * a stroke texture onto each layer, and combining the layers with DARKEN and then MULTIPLY. The
 * resulting stroke layer, bitmapTh1, is multiplied with a color-leveled background. That
 * background is taken from secondSketchBackgrounds at filterIndex, or built by SecondSketchFilter
 * when the load returns null. bitmapTh1 is what the caller receives; the other layers and the
 * background are recycled once they have been merged.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.ImageFilterActivity;

public class SketchFilter extends BitmapHelper {
	

	 /**
	  * This is the same index as in SketchColorFilter2, so both filters pick the same background
	  * entry.
	  */
	 int filterIndex=2;
	 
	 private Context context;

	public SketchFilter(Activity act, Handler handler) {

		super(act, handler);
		this.context = act;
	}

	@Override
	public Bitmap getSketch(Bitmap bitmap) {
		
		/* Scaled copy used for the threshold passes. */
		Bitmap scaledBitmap = GalleryFileSizeHelper.scaleBitmap(bitmap, 1.0);
		
		Bitmap bitmapTh50;
		Bitmap bitmapTh120;
		Bitmap bitmapTh1;
		Bitmap bitmapFlDark;
		Bitmap bitmapFtMul;
		Bitmap bitmapFlSc;
	

		ThresoldHelper ths = new ThresoldHelper();			
		{	
			// Thresholds run 80, then ImageFilterActivity.firstValue, then 40. Each getThresholdBitmap call
			// uses whatever value was set last.
			ths.setThresholdValue(80);			
			bitmapTh50 = ths.getThresholdBitmap(scaledBitmap);
			bitmapFlDark = FilterSizeHelper.getSizedTexture(bitmapTh50, R.drawable.sketch_6, R.drawable.sketch_6);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh50, bitmapFlDark, PorterDuff.Mode.SCREEN);
			
			// This is read at call time, so changing ImageFilterActivity.firstValue affects the next sketch
			// produced.
			ths.setThresholdValue(ImageFilterActivity.firstValue);			
			bitmapTh120 = ths.getThresholdBitmap(scaledBitmap);
			bitmapFtMul = FilterSizeHelper.getSizedTexture(bitmapTh120, R.drawable.sketch_5, R.drawable.sketch_5);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh120, bitmapFtMul, PorterDuff.Mode.SCREEN);
			
			
			// bitmapTh50 is recycled right after this DARKEN merge, so only bitmapTh120 carries
			// the combined first two layers forward.
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapTh50, bitmapTh120, PorterDuff.Mode.DARKEN);
			
			if(bitmapTh50!=null && !bitmapTh50.isRecycled()){
				bitmapTh50.recycle();
				System.gc();
			}
			
			
			ths.setThresholdValue(40);		
			bitmapTh1 = ths.getThresholdBitmap(scaledBitmap);
			
			bitmapFlSc = FilterSizeHelper.getSizedTexture(bitmapTh1, R.drawable.sketch_1, R.drawable.sketch_1);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh1, bitmapFlSc, PorterDuff.Mode.SCREEN);
			GalleryFileSizeHelper.DrawRectToBitmap(bitmapTh1, 50.0F);
			
			
			// This is the last use of bitmapTh120, which is why it can be recycled on the next
			// line.
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapTh120, bitmapTh1, PorterDuff.Mode.MULTIPLY);
			bitmapTh120.recycle();
			
		}
		

		// The requested size is the shorter side of the original bitmap; for example, 1080x1920
		// gives 1080.
		Bitmap bitmapBg = SavingHelper.getBitmapScale(context,FilterSizeHelper.secondSketchBackgrounds.get(filterIndex), Math.min(bitmap.getWidth(), bitmap.getHeight()));
		if(bitmapBg==null)
		{
			SecondSketchFilter sketch = new SecondSketchFilter();
			sketch.setSketchValue(filterIndex);
			bitmapBg = sketch.getSimpleSketch(bitmap);
			bitmapBg = new ColorLevels().getColorLevelBitmap(bitmapBg);
					
		}
		else 
		{
			bitmapBg = new ColorLevels().getColorLevelBitmap(bitmapBg);
		}
		
		// Both background sources meet here after color leveling, so the MULTIPLY step is shared
		// by both paths.
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapBg, bitmapTh1, PorterDuff.Mode.MULTIPLY);		
		
		// The background is freed after its only merge, leaving bitmapTh1 as the single live
		// result.
		bitmapBg.recycle();
		System.gc();
		return bitmapTh1;
	}
}
