/*
 * Adapts BaasFile models to Glide's ModelLoader contract for InputStream data. Glide asks the
 * nested Factory to build the loader, then asks the loader for a DataFetcher for each model at a
 * target width and height. Both classes are package-private, so only code in this package can
 * reference them.
 */
package com.eldavik.android.plugins.glide;

import android.content.Context;

import com.eldavik.android.BaasFile;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

class BaasFileModelLoader implements ModelLoader<BaasFile,InputStream> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(BaasFile model, int width, int height) {
        return null;
    }

    /**
     * Has no fields, so teardown has nothing to release.
     */
    static class Factory implements ModelLoaderFactory<BaasFile,InputStream> {

        @Override
        public ModelLoader<BaasFile, InputStream> build(Context context, GenericLoaderFactory genericLoaderFactory) {
            return null;
        }

        @Override
        public void teardown() {

        }
    }
}
