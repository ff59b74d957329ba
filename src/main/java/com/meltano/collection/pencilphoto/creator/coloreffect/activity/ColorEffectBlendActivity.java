package com.meltano.collection.pencilphoto.creator.coloreffect.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.meltano.collection.pencilphoto.creator.shattering.StickerView.Sticker;
import com.meltano.collection.pencilphoto.creator.shattering.StickerView.StickerView;

import java.util.ArrayList;
import java.util.List;

/** The cropped photo with a chosen colour blended over it, and stickers. */
public class ColorEffectBlendActivity extends AppCompatActivity {
    public static StickerView stickerView;
    public static List<Sticker> drawables_sticker = new ArrayList<>();
}
