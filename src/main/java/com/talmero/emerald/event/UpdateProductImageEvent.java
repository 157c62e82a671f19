/*
 * Event carrying one File, fixed at construction and returned unchanged by getNewImage.
 */
package com.talmero.emerald.event;

import java.io.File;

public class UpdateProductImageEvent {

    private final File mNewImage;

    public UpdateProductImageEvent(File newImage) {
        mNewImage = newImage;
    }

    public File getNewImage() {
        return mNewImage;
    }
}
