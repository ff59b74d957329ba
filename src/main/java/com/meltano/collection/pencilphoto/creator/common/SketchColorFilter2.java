/*
 * Builds a colored pencil sketch by thresholding a scaled copy of the photo at three levels (80,
 * 130, 50), screening a pencil-stroke texture onto each layer, and folding the layers together
 * with DARKEN and then MULTIPLY. The stroke layer is then multiplied with a color-leveled
 * background. That background is loaded from FilterSizeHelper.secondSketchBackgrounds at
 * filterIndex, or drawn by SecondSketchFilter when the load returns null. Last, the strokes are
 * screened with a brightness-adjusted copy of the scaled photo. Each intermediate is recycled
 * right after its last merge, so the order of steps cannot be rearranged freely.
 */
package com.meltano.collection.pencilphoto.creator.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;

import com.meltano.collection.pencilphoto.creator.R;

/**
 * Unlike the other sketch passes, this one returns the getBrightnessBitmap output, with the stroke
 * layer merged in, rather than the stroke layer itself.
 */
public class SketchColorFilter2 extends BitmapHelper {
	
	
	 /**
	  * Key into FilterSizeHelper.secondSketchBackgrounds and the value passed to SecondSketchFilter when no
	  * background is found.
	  */
	 int filterIndex=2;
	 /**
	  * Only the first threshold pass reads this field; the later passes use the fixed values 130
	  * and 50.
	  */
	 int threshold = 80;
	 
	 private Context context;
	
	

	public SketchColorFilter2(Activity act, Handler handler) {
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
		Bitmap bitmapBght;
		

		ThresoldHelper ths = new ThresoldHelper();			
		{	
			ths.setThresholdValue(threshold);			
			bitmapTh50 = ths.getThresholdBitmap(scaledBitmap);
			bitmapFlDark = FilterSizeHelper.getSizedTexture(bitmapTh50, R.drawable.sketch_6, R.drawable.sketch_6);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh50, bitmapFlDark, PorterDuff.Mode.SCREEN);
		
			ths.setThresholdValue(130);			
			bitmapTh120 = ths.getThresholdBitmap(scaledBitmap);
			bitmapFtMul = FilterSizeHelper.getSizedTexture(bitmapTh120, R.drawable.sketch_5, R.drawable.sketch_5);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh120, bitmapFtMul, PorterDuff.Mode.SCREEN);
			
			
			// DARKEN keeps the darker of the two stroke layers per pixel. bitmapTh50 is recycled
			// just below, so nothing after this merge may touch it.
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapTh50, bitmapTh120, PorterDuff.Mode.DARKEN);
			
			
			if(bitmapTh50!=null && !bitmapTh50.isRecycled()){
				bitmapTh50.recycle();
				System.gc();
			}
			
			
			ths.setThresholdValue(50);		
			bitmapTh1 = ths.getThresholdBitmap(scaledBitmap);
			
			bitmapFlSc = FilterSizeHelper.getSizedTexture(bitmapTh1, R.drawable.sketch_1, R.drawable.sketch_1);
			GalleryFileSizeHelper.mergeLayerOnto(context, bitmapTh1, bitmapFlSc, PorterDuff.Mode.SCREEN);
			GalleryFileSizeHelper.DrawRectToBitmap(bitmapTh1, 50.0F);
			
			
			// bitmapTh120 is recycled after this merge, so bitmapTh1 is the only stroke layer that
			// survives into the background step.
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapTh120, bitmapTh1, PorterDuff.Mode.MULTIPLY);
			
			if(bitmapTh120 !=null && !bitmapTh120.isRecycled()){
				bitmapTh120.recycle();
				System.gc();
			
			}

		}
		

		// The background is sized from the shorter side of the original bitmap, not the scaled
		// copy; for example, a 1200x800 photo asks for 800.
		Bitmap bitmapBg = SavingHelper.getBitmapScale(context,FilterSizeHelper.secondSketchBackgrounds.get(filterIndex), Math.min(bitmap.getWidth(), bitmap.getHeight()));
		// Both branches run the same merges and recycles; they differ only in where bitmapBg comes
		// from.
		if(bitmapBg==null)
		{
			SecondSketchFilter sketch = new SecondSketchFilter();
			sketch.setSketchValue(filterIndex);
			bitmapBg = sketch.getSimpleSketch(bitmap);
			bitmapBg = new ColorLevels().getColorLevelBitmap(bitmapBg);
					
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapBg, bitmapTh1, PorterDuff.Mode.MULTIPLY);		
				
			if(bitmapBg !=null && !bitmapBg.isRecycled()){
				bitmapBg.recycle();
				System.gc();
			}
			
			// scaledBitmap is read here for the fourth time, so it must still be valid after all
			// three threshold passes.
			bitmapBght = GalleryFileSizeHelper.getBrightnessBitmap(scaledBitmap, 90);
			
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapTh1, bitmapBght, PorterDuff.Mode.SCREEN);
			if(bitmapTh1 !=null && !bitmapTh1.isRecycled()){
				bitmapTh1.recycle();
				System.gc();
				
			}
		}
		else 
		{
			bitmapBg = new ColorLevels().getColorLevelBitmap(bitmapBg);
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapBg, bitmapTh1, PorterDuff.Mode.MULTIPLY);		
				
			if(bitmapBg !=null && !bitmapBg.isRecycled()){
				bitmapBg.recycle();
				System.gc();
			}
			
			bitmapBght = GalleryFileSizeHelper.getBrightnessBitmap(scaledBitmap, 90);
			GalleryFileSizeHelper.mergeBitmapWithPorterMode(bitmapTh1, bitmapBght, PorterDuff.Mode.SCREEN);
			
			if(bitmapTh1 !=null && !bitmapTh1.isRecycled()){
				bitmapTh1.recycle();
				System.gc();
				
			}
		}

		// bitmapBght is the only bitmap handed back, since bitmapTh1 and bitmapBg were recycled
		// above.
		System.gc();
		return bitmapBght;
	}
}
