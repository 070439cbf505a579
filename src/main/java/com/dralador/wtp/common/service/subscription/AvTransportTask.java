package com.dralador.wtp.common.service.subscription;

import android.content.Context;

import org.jupnp.model.meta.Service;

/**
 * Subscription to the current renderer's AVTransport events; each LastChange it sends is logged.
 * end() cancels it.
 */
public class AvTransportTask extends LoggedSubscription {

    /**
     * service should be the renderer's AVTransport service. Its type is not checked here.
     */
    public AvTransportTask(Service service, Context context) {
        super(service, context);
    }
}
