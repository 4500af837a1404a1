// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: where a photo
// taken in the picker is kept.
package com.zhihu.matisse.internal.entity;

/**
 * Whether photos taken are public, and the FileProvider authority they are shared through.
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
