package cn.frank.androidlib.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for cn.frank.androidlib.imageloader.CommonImageLoader (private library, not served): loads
 * an image (URL or file path) into an ImageView through Glide, with error and placeholder images.
 */
public class CommonImageLoader {

    private static final CommonImageLoader INSTANCE = new CommonImageLoader();

    public static CommonImageLoader getInstance() {
        return INSTANCE;
    }

    public Request load(String path) {
        return new Request(path);
    }

    /**
     * One load: the path with its error and placeholder images, started by into.
     */
    public static class Request {
        private final String mPath;
        private int mErrorRes;
        private int mPlaceholderRes;

        private Request(String path) {
            mPath = path;
        }

        public Request error(int errorRes) {
            mErrorRes = errorRes;
            return this;
        }

        public Request placeholder(int placeholderRes) {
            mPlaceholderRes = placeholderRes;
            return this;
        }

        public void into(ImageView imageView) {
            Glide.with(imageView)
                    .load(mPath)
                    .error(mErrorRes)
                    .placeholder(mPlaceholderRes)
                    .into(imageView);
        }
    }
}
