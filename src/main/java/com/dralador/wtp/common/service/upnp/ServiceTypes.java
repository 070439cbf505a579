package com.dralador.wtp.common.service.upnp;

import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDAServiceType;

/**
 * The UPnP service types a renderer is controlled through.
 */
public class ServiceTypes {

    /**
     * UDAServiceType uses the schemas-upnp-org namespace and version 1 when only a name is given.
     */
    public static final ServiceType avTransport = new UDAServiceType("AVTransport");

    public static final ServiceType renderingControl = new UDAServiceType("RenderingControl");
}
