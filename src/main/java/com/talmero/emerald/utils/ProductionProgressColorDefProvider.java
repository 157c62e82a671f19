/*
 * Fetches the production progress color definitions once per process and hands them to listeners.
 * The first getInstance call creates the single instance, whose constructor sends the request and
 * reports the result to that first listener only. Every later call answers at once from the cached
 * response.
 */
package com.talmero.emerald.utils;

import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;

import java.lang.ref.WeakReference;

public class ProductionProgressColorDefProvider {
    private static ProductionProgressColorDefProvider INSTANCE = null;

    /**
     * Later calls pass true with the cached response, which is null while the first request is
     * pending or if it failed. A failure is not retried, since the instance already exists.
     */
    public static void getInstance(ColorsHelperListener listener) {

        if (INSTANCE == null) {
            INSTANCE = new ProductionProgressColorDefProvider(listener);
        } else {
            listener.getLegendServerValues(INSTANCE.legendServerValues, true);
        }
    }


    public interface ColorsHelperListener {
        void getLegendServerValues(ProductionProgressColorDefResponse response, boolean isSuccessful);
    }

    /**
     * Held weakly, so the provider does not keep the first listener alive; if the listener is
     * collected before the response arrives, the result is only cached.
     */
    private WeakReference<ColorsHelperListener> colorsHelperListener;
    private ProductionProgressColorDefResponse legendServerValues;

    private ProductionProgressColorDefProvider(ColorsHelperListener listener) {
        this.colorsHelperListener = new WeakReference<>(listener);
        initArrayListColors();
    }


    private void initArrayListColors() {
        RequestsManager.getInstance().getProductionProgressColorDefinition(new RequestsManager.OnRequestManagerResponseListener<ProductionProgressColorDefResponse>() {
            @Override
            public void onRequestSucceed(ProductionProgressColorDefResponse response) {
                legendServerValues = response;
                if (colorsHelperListener != null && colorsHelperListener.get() != null)
                    colorsHelperListener.get().getLegendServerValues(INSTANCE.legendServerValues, true);
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                if (colorsHelperListener != null && colorsHelperListener.get() != null)
                    colorsHelperListener.get().getLegendServerValues(INSTANCE.legendServerValues, false);
            }
        });
    }


}
