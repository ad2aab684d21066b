// Stand-in for the ImagePicker library (com.lzy.imagepicker): one image, passed between screens
// in intent extras.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
