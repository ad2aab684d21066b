// Stand-in for the ImagePicker library (com.lzy.imagepicker): how the picker's screens load an
// image (local path or URL) into a view at a given size.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
