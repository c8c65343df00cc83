/*
 * Defines two fixed public strings, named for image download and image cache directories.
 */
package com.renvanix;

public class Constant {
    public static final String IMAGE_DOWNLOAD_DIR = "http";
    public static final String IMAGE_CACHE_DIR = "thumbs/images";
}
