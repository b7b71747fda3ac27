/*
 * Stand-in for PictureSelector 2 (com.luck.picture.lib.config.PictureConfig): the request code the
 * app picks pictures with (it also writes it as the literal 188).
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
