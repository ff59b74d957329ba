/*
 * Makes a two-layer pencil sketch. A scaled copy is thresholded at the field value 70 and at
 * ImageFilterActivity.secondValue, each layer gets a stroke texture screened onto it, and the
 * first layer is DARKENed with the second. The background comes from firstSketchBackgrounds at
 * index 6, or is drawn by FirstSketchFilter when that load is null. It is color-leveled into
 * bitmapFinal before the MULTIPLY with bitmapTh120, which is returned.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;

import com.meltano.collection.pencilphoto.creator.R;
import com.meltano.collection.pencilphoto.creator.activity.ImageFilterActivity;

public class SketchFilter2 extends BitmapHelper {
	
	
	 /**
	  * Key into firstSketchBackgrounds, not secondSketchBackgrounds, and the value given to
	  * FirstSketchFilter.setSketchValue.
	  */
	 int filterIndex=6;
	 int threshold = 70;
	 
	private Context context;
	
	

	public SketchFilter2(Activity act, Handler handler) {
		super(act, handler);
		this.context = act;
	}

	@Override
	public Bitmap getSketch(Bitmap bitmap) {
		
		/* Scaled copy used for the threshold passes. */
		Bitmap scaledBitmap = GalleryFileSizeHelper.scaleBitmap(bitmap, 1.0);
		
		Bitmap bitmapTh50;
		Bitmap bitmapTh120;
		Bitmap bitmapFlDark;
		Bitmap bitmapFtMul;
	

		ThresoldHelper ths = new ThresoldHelper();			
		{	
			ths.setThresholdValue(threshold);			
			bitmapTh50 = ths.getThresholdBitmap(scaledBitmap);
			// This pass uses sketch_3 for the first layer, where the other filters use sketch_6.
			bitmapFlDark = FilterSizeHelper.getSizedTexture(bitmapTh50, R.drawable.sketch_3, R.drawable.sketch_3);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh50, bitmapFlDark, PorterDuff.Mode.SCREEN);
			
			// The second threshold comes from ImageFilterActivity.secondValue at call time; the first is
			// fixed at 70.
			ths.setThresholdValue(ImageFilterActivity.secondValue);			
			bitmapTh120 = ths.getThresholdBitmap(scaledBitmap);
			bitmapFtMul = FilterSizeHelper.getSizedTexture(bitmapTh120, R.drawable.sketch_5, R.drawable.sketch_5);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh120, bitmapFtMul, PorterDuff.Mode.SCREEN);
			
			
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapTh50, bitmapTh120, PorterDuff.Mode.DARKEN);
			
			
			bitmapTh50.recycle();

		}
		
		
		
		// In both branches this holds the color-leveled background, and it is the only background
		// bitmap that gets merged and recycled.
		Bitmap bitmapFinal;
		Bitmap bitmapBg = SavingHelper.getBitmapScale(context,FilterSizeHelper.firstSketchBackgrounds.get(filterIndex), Math.min(bitmap.getWidth(), bitmap.getHeight()));
		if(bitmapBg==null)
		{
			FirstSketchFilter sketch = new FirstSketchFilter();
			sketch.setSketchValue(filterIndex);
			// The generated sketch is drawn from the original bitmap, not from scaledBitmap.
			bitmapBg = sketch.getFirstSketch(bitmap);
			bitmapFinal = new ColorLevels().getColorLevelBitmap(bitmapBg);
					
		}
		else 
		{
			bitmapFinal = new ColorLevels().getColorLevelBitmap(bitmapBg);
		}
		
		GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapFinal, bitmapTh120, PorterDuff.Mode.MULTIPLY);		
		
		// bitmapFinal is freed after its single merge; bitmapTh120 remains the caller's result.
		bitmapFinal.recycle();
		System.gc();
		
		return bitmapTh120;
	}
}
