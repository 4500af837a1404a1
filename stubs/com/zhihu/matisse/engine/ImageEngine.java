// Stand-in for Matisse (com.zhihu.matisse), which no registry serves: what loads the
// thumbnails of the picker.
package com.zhihu.matisse.engine;

/**
 * The loader of the picker's thumbnails. The system picker used here draws its own, so nothing
 * is asked of it.
 */
public interface ImageEngine {
}
