/*
 * Base of the GENA event subscriptions to the renderer's services. The jupnp control point calls
 * these overrides as the subscription goes through established, events, missed events and ended or
 * failed. Each override only writes to the Android log, so no state changes here.
 */
package com.dralador.wtp.common.service.subscription;

import android.content.Context;
import android.util.Log;

import org.jupnp.controlpoint.SubscriptionCallback;
import org.jupnp.model.gena.CancelReason;
import org.jupnp.model.gena.GENASubscription;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.model.meta.Service;

/**
 * Subscription to one of the current renderer's services; each LastChange it sends is logged under
 * the subclass's name. end() cancels it.
 */
abstract class LoggedSubscription extends SubscriptionCallback {

    /**
     * Resolved at run time from the concrete subclass, so an AvTransportTask logs under
     * "AvTransportTask".
     */
    private final String TAG = getClass().getSimpleName();

    final Context context;

    LoggedSubscription(Service service, Context context) {
        super(service);
        this.context = context;
    }

    @Override
    protected void established(GENASubscription subscription) {
        Log.d(TAG, "established " + subscription.getSubscriptionId());
    }

    @Override
    protected void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg) {
        // Only defaultMsg reaches the log; the status and exception are not printed.
        Log.e(TAG, "failed: " + defaultMsg);
    }

    @Override
    protected void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus) {
        Log.d(TAG, "ended: " + reason);
    }

    @Override
    protected void eventReceived(GENASubscription subscription) {
        // If the event has no LastChange variable, the map lookup gives null and the log line
        // reads "event: null".
        Log.d(TAG, "event: " + subscription.getCurrentValues().get("LastChange"));
    }

    @Override
    protected void eventsMissed(GENASubscription subscription, int numberOfMissedEvents) {
        Log.w(TAG, "missed events: " + numberOfMissedEvents);
    }
}
