package com.meltano.collection.pencilphoto.creator.coloreffect.share;

import com.meltano.collection.pencilphoto.creator.model.StickerModel;

/** A sticker read from the assets folder "stickers". */
public class StickerModel_Assets extends StickerModel {
}
