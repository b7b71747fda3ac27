/*
 * Stand-in for PictureSelector 2 (com.luck.picture.lib.config.PictureConfig): the request code the
 * app picks pictures with.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
