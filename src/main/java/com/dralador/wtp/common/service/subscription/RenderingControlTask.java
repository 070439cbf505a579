package com.dralador.wtp.common.service.subscription;

import android.content.Context;

import org.jupnp.model.meta.Service;

/**
 * Subscription to the current renderer's RenderingControl events; each LastChange it sends is logged.
 * end() cancels it.
 */
public class RenderingControlTask extends LoggedSubscription {

    /**
     * service should be the renderer's RenderingControl service. Its type is not checked here.
     */
    public RenderingControlTask(Service service, Context context) {
        super(service, context);
    }
}
