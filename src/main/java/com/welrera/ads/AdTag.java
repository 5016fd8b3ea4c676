package com.welrera.ads;

/** Callback type taken by CheckMarkView.setClickCallBack. */
public interface AdTag {
}
