package com.dralador.wtp.common.util;

import com.dralador.wtp.common.service.ClingUpnpService;
import com.dralador.wtp.common.service.dlna.DeviceManager;
import com.dralador.wtp.common.upnp.DeviceServiceManager;
import com.dralador.wtp.model.bean.IDevice;

import org.jupnp.controlpoint.ControlPoint;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.Service;
import org.jupnp.model.types.ServiceType;

/**
 * Reaches the UPnP stack and the current renderer, and builds DIDL-Lite metadata for a cast.
 */
public class UpnpUtils {

    /**
     * The control point of the bound ClingUpnpService, or null while it is not bound.
     */
    public static ControlPoint getControlPoint() {
        // Null before the service is bound and after it disconnects.
        ClingUpnpService service = DeviceServiceManager.getUpnpService();
        return service == null ? null : service.getUpnpControlPoint();
    }

    /**
     * The service of that type on the current renderer, or null without a renderer or service.
     */
    public static Service getService(ServiceType type) {
        IDevice device = DeviceManager.getInstance().getDevice();
        // Covers both a missing renderer and a wrapper that holds no device.
        if (device == null || device.getDevice() == null) {
            return null;
        }
        // Also null when the renderer does not offer that service type.
        return ((Device) device.getDevice()).findService(type);
    }

    /**
     * Metadata for an image at url (object.item.imageItem).
     */
    public static String buildMetadata(String url, String id, String title) {
        // Uses the fixed parent id "-1" and the image class.
        return didl(url, id, "-1", title, "object.item.imageItem");
    }

    /**
     * Metadata for a video at url (object.item.videoItem) under the container parentId.
     */
    public static String buildMetadata(String url, String id, String title, String parentId) {
        return didl(url, id, parentId, title, "object.item.videoItem");
    }

    /**
     * upnpClass is inserted without escaping. Only the fixed class strings above are passed in.
     */
    private static String didl(String url, String id, String parentId, String title, String upnpClass) {
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"" + escape(id) + "\" parentID=\"" + escape(parentId) + "\" restricted=\"1\">"
                + "<dc:title>" + escape(title) + "</dc:title>"
                + "<upnp:class>" + upnpClass + "</upnp:class>"
                + "<res protocolInfo=\"http-get:*:*:*\">" + escape(url) + "</res>"
                + "</item></DIDL-Lite>";
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        // & is replaced first so the entities added after it are not escaped twice: "a<b" gives
        // "a&lt;b". Apostrophes are kept, because every attribute is double-quoted.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
