/*
 * Adapts BaasAssetId models to Glide's ModelLoader contract for InputStream data. Glide asks the
 * nested Factory to build the loader, then asks the loader for a DataFetcher for each model at a
 * target width and height. Both classes are package-private, so only code in this package can
 * reference them.
 */
package com.eldavik.android.plugins.glide;

import android.content.Context;

import com.eldavik.android.BaasAssetId;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

class BaasAssetModelLoader implements ModelLoader<BaasAssetId,InputStream> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(BaasAssetId model, int width, int height) {
        return null;
    }

    /**
     * Has no fields, so teardown has nothing to release.
     */
    static class Factory implements ModelLoaderFactory<BaasAssetId,InputStream> {

        @Override
        public ModelLoader<BaasAssetId, InputStream> build(Context context, GenericLoaderFactory genericLoaderFactory) {
            return null;
        }

        @Override
        public void teardown() {

        }
    }
}
