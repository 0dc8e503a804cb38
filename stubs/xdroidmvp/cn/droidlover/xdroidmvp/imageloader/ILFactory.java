// Stand-in for XDroidMvp's ILFactory: the image loader, handing the work to Glide. Callers pass null
// for the options argument; the stand-in takes none.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class ILFactory {
    private static final Loader LOADER = new Loader();

    public static Loader getLoader() {
        return LOADER;
    }

    public static class Loader {
        public void loadNet(ImageView target, String url, Object options) {
            Glide.with(target).load(url).into(target);
        }

        public void loadResource(ImageView target, int resId, Object options) {
            Glide.with(target).load(resId).into(target);
        }

        public void loadFile(ImageView target, File file, Object options) {
            Glide.with(target).load(file).into(target);
        }
    }
}
