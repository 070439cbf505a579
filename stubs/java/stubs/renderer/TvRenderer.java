/*
 * STAND-IN for a TV: a plain UPnP MediaRenderer (AVTransport, RenderingControl, ConnectionManager)
 * built on org.jupnp.support, so that the app's DLNA discovery, casting and remote control can run
 * on this machine. It decodes and shows nothing: it keeps the transport state, URI, position and
 * volume that it is sent, prints every change, and gives them back through its getters.
 * The position moves only by Seek (and back to 0 on Stop); the track duration comes from the
 * metadata's res@duration when given, else from the system property tv.duration (default 01:00:00).
 *
 * Start, after mvn compile and mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt:
 *   java -cp "target/classes:$(cat target/cp.txt)" stubs.renderer.TvRenderer ["Friendly name"]
 * Discovery runs on the machine's multicast interface (jUPnP leaves loopback out). Event
 * subscriptions are refused unless the control point's address is private, loopback or
 * link-local (jUPnP's rule), so they fail on a documentation-range address such as 192.0.2.x.
 */
package stubs.renderer;

import org.jupnp.DefaultUpnpServiceConfiguration;
import org.jupnp.UpnpService;
import org.jupnp.UpnpServiceImpl;
import org.jupnp.binding.annotations.AnnotationLocalServiceBinder;
import org.jupnp.model.DefaultServiceManager;
import org.jupnp.model.ModelUtil;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.DeviceIdentity;
import org.jupnp.model.meta.LocalDevice;
import org.jupnp.model.meta.LocalService;
import org.jupnp.model.meta.ManufacturerDetails;
import org.jupnp.model.meta.ModelDetails;
import org.jupnp.model.types.ErrorCode;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;
import org.jupnp.model.types.UnsignedIntegerFourBytes;
import org.jupnp.model.types.UnsignedIntegerTwoBytes;
import org.jupnp.support.avtransport.AVTransportErrorCode;
import org.jupnp.support.avtransport.AVTransportException;
import org.jupnp.support.avtransport.AbstractAVTransportService;
import org.jupnp.support.avtransport.lastchange.AVTransportLastChangeParser;
import org.jupnp.support.avtransport.lastchange.AVTransportVariable;
import org.jupnp.support.connectionmanager.ConnectionManagerService;
import org.jupnp.support.lastchange.LastChange;
import org.jupnp.support.lastchange.LastChangeAwareServiceManager;
import org.jupnp.support.model.Channel;
import org.jupnp.support.model.DeviceCapabilities;
import org.jupnp.support.model.MediaInfo;
import org.jupnp.support.model.PositionInfo;
import org.jupnp.support.model.StorageMedium;
import org.jupnp.support.model.TransportAction;
import org.jupnp.support.model.TransportInfo;
import org.jupnp.support.model.TransportSettings;
import org.jupnp.support.model.TransportState;
import org.jupnp.support.renderingcontrol.AbstractAudioRenderingControl;
import org.jupnp.support.renderingcontrol.lastchange.ChannelVolume;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;
import org.jupnp.support.renderingcontrol.lastchange.RenderingControlVariable;

import com.sun.net.httpserver.HttpServer;

import org.jupnp.model.message.Connection;
import org.jupnp.transport.Router;
import org.jupnp.transport.impl.HttpExchangeUpnpStream;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.StreamServerConfiguration;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.xml.transform.Source;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TvRenderer {

    private final LocalDevice device;
    private LastChangeAwareServiceManager<AbstractAVTransportService> transportManager;
    private LastChangeAwareServiceManager<AbstractAudioRenderingControl> renderingManager;
    private UpnpService upnpService;

    // The parsers validate nothing: the jar names .xsd files that it does not hold.
    private final AVTransportLastChangeParser transportParser = new AVTransportLastChangeParser() {
        @Override
        protected Source[] getSchemaSources() {
            return null;
        }
    };
    private final RenderingControlLastChangeParser renderingParser = new RenderingControlLastChangeParser() {
        @Override
        protected Source[] getSchemaSources() {
            return null;
        }
    };

    private volatile TransportState transportState = TransportState.NO_MEDIA_PRESENT;
    private volatile String uri;
    private volatile String metadata;
    private volatile long positionSeconds;
    private volatile long durationSeconds;
    private volatile int volume = 50;
    private volatile boolean mute;
    private final List<String> actions = new CopyOnWriteArrayList<>();

    public TvRenderer(String friendlyName) throws Exception {
        AnnotationLocalServiceBinder binder = new AnnotationLocalServiceBinder();

        final LocalService<AbstractAVTransportService> transport = binder.read(AbstractAVTransportService.class);
        transportManager = new LastChangeAwareServiceManager<AbstractAVTransportService>(transport, transportParser) {
            @Override
            protected AbstractAVTransportService createServiceInstance() {
                return new Transport();
            }
        };
        transport.setManager(transportManager);

        final LocalService<AbstractAudioRenderingControl> rendering = binder.read(AbstractAudioRenderingControl.class);
        renderingManager = new LastChangeAwareServiceManager<AbstractAudioRenderingControl>(rendering, renderingParser) {
            @Override
            protected AbstractAudioRenderingControl createServiceInstance() {
                return new Rendering();
            }
        };
        rendering.setManager(renderingManager);

        LocalService<ConnectionManagerService> connection = binder.read(ConnectionManagerService.class);
        connection.setManager(new DefaultServiceManager<>(connection, ConnectionManagerService.class));

        UDN udn = new UDN(UUID.nameUUIDFromBytes(("stand-in tv " + friendlyName).getBytes("UTF-8")));
        device = new LocalDevice(new DeviceIdentity(udn), new UDADeviceType("MediaRenderer", 1),
                new DeviceDetails(friendlyName, new ManufacturerDetails("stand-in"), new ModelDetails("TvRenderer", "Stand-in TV", "1")),
                new LocalService[]{transport, rendering, connection});
    }

    /** Starts an own jUPnP stack and announces the renderer on the network. */
    public TvRenderer start() {
        // jUPnP's default configuration, but with the renderer's own HTTP server: the default one
        // is a single Jetty server per JVM, which a control point in the same JVM (a test) would
        // already hold. The runtime check is off so that a test can run this under Robolectric.
        upnpService = new UpnpServiceImpl(new DefaultUpnpServiceConfiguration(0, 0, false) {
            @Override
            public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
                return new JdkStreamServer();
            }
        });
        upnpService.startup();
        upnpService.getRegistry().addDevice(device);
        System.out.println("[TV] up as \"" + device.getDetails().getFriendlyName() + "\" " + device.getIdentity().getUdn());
        return this;
    }

    public void stop() {
        if (upnpService != null) upnpService.shutdown();
        upnpService = null;
    }

    public LocalDevice getDevice() { return device; }
    public TransportState getTransportState() { return transportState; }
    public String getUri() { return uri; }
    public String getMetadata() { return metadata; }
    /** Current position in seconds. */
    public long getPosition() { return positionSeconds; }
    public int getVolume() { return volume; }
    public boolean isMute() { return mute; }
    /** The actions received so far, oldest first (e.g. "Stop", "SetAVTransportURI", "Play"). */
    public List<String> getActions() { return new ArrayList<>(actions); }

    private void print(String what) {
        actions.add(what.split(" ")[0]);
        System.out.println("[TV] " + what + " | state=" + transportState + " uri=" + uri
                + " position=" + ModelUtil.toTimeString(positionSeconds) + " volume=" + volume + (mute ? " (muted)" : ""));
    }

    private void setState(TransportState state, String what) {
        transportState = state;
        Transport t = (Transport) transportManager.getImplementation();
        t.getLastChange().setEventedValue(AbstractAVTransportService.getDefaultInstanceID(), new AVTransportVariable.TransportState(state));
        transportManager.fireLastChange();
        print(what);
    }

    private static long durationFrom(String meta) {
        Matcher m = meta == null ? null : Pattern.compile("duration=\"([0-9:.]+)\"").matcher(meta);
        String d = m != null && m.find() ? m.group(1) : System.getProperty("tv.duration", "01:00:00");
        return ModelUtil.fromTimeString(d);
    }

    class Transport extends AbstractAVTransportService {

        Transport() {
            super(new LastChange(transportParser));
        }

        @Override
        public void setAVTransportURI(UnsignedIntegerFourBytes id, String currentURI, String currentURIMetaData) throws AVTransportException {
            if (currentURI == null || currentURI.isEmpty()) {
                throw new AVTransportException(AVTransportErrorCode.RESOURCE_NOT_FOUND, "empty URI");
            }
            uri = currentURI;
            metadata = currentURIMetaData;
            durationSeconds = durationFrom(currentURIMetaData);
            positionSeconds = 0;
            setState(TransportState.NO_MEDIA_PRESENT.equals(transportState) ? TransportState.STOPPED : transportState, "SetAVTransportURI");
        }

        @Override
        public void setNextAVTransportURI(UnsignedIntegerFourBytes id, String nextURI, String nextURIMetaData) throws AVTransportException {
            throw new AVTransportException(ErrorCode.OPTIONAL_ACTION);
        }

        @Override
        public MediaInfo getMediaInfo(UnsignedIntegerFourBytes id) {
            return new MediaInfo(uri, metadata, new UnsignedIntegerFourBytes(uri == null ? 0 : 1),
                    ModelUtil.toTimeString(durationSeconds), StorageMedium.NETWORK);
        }

        @Override
        public TransportInfo getTransportInfo(UnsignedIntegerFourBytes id) {
            return new TransportInfo(transportState);
        }

        @Override
        public PositionInfo getPositionInfo(UnsignedIntegerFourBytes id) {
            String time = ModelUtil.toTimeString(positionSeconds);
            return new PositionInfo(uri == null ? 0 : 1, ModelUtil.toTimeString(durationSeconds), metadata, uri, time, time,
                    Integer.MAX_VALUE, Integer.MAX_VALUE);
        }

        @Override
        public DeviceCapabilities getDeviceCapabilities(UnsignedIntegerFourBytes id) {
            return new DeviceCapabilities(new StorageMedium[]{StorageMedium.NETWORK});
        }

        @Override
        public TransportSettings getTransportSettings(UnsignedIntegerFourBytes id) {
            return new TransportSettings();
        }

        @Override
        public void stop(UnsignedIntegerFourBytes id) throws AVTransportException {
            requireMedia();
            positionSeconds = 0;
            setState(TransportState.STOPPED, "Stop");
        }

        /**
         * The speed argument is ignored, so any value puts the transport in PLAYING, and the
         * position does not move from where Stop or Seek left it.
         */
        @Override
        public void play(UnsignedIntegerFourBytes id, String speed) throws AVTransportException {
            requireMedia();
            setState(TransportState.PLAYING, "Play");
        }

        @Override
        public void pause(UnsignedIntegerFourBytes id) throws AVTransportException {
            if (!TransportState.PLAYING.equals(transportState)) {
                throw new AVTransportException(AVTransportErrorCode.TRANSITION_NOT_AVAILABLE, "not playing");
            }
            setState(TransportState.PAUSED_PLAYBACK, "Pause");
        }

        @Override
        public void seek(UnsignedIntegerFourBytes id, String unit, String target) throws AVTransportException {
            requireMedia();
            // ABS_TIME and REL_TIME are both read as a time from the start of the single track, so
            // they seek to the same point; any other unit, such as a track number, is refused.
            if (!"REL_TIME".equals(unit) && !"ABS_TIME".equals(unit)) {
                throw new AVTransportException(AVTransportErrorCode.SEEKMODE_NOT_SUPPORTED, unit);
            }
            long to;
            try {
                to = ModelUtil.fromTimeString(target);
            } catch (RuntimeException e) {
                throw new AVTransportException(AVTransportErrorCode.ILLEGAL_SEEK_TARGET, target);
            }
            if (to < 0 || to > durationSeconds) {
                throw new AVTransportException(AVTransportErrorCode.ILLEGAL_SEEK_TARGET, target);
            }
            positionSeconds = to;
            print("Seek " + target);
        }

        private void requireMedia() throws AVTransportException {
            if (uri == null) throw new AVTransportException(AVTransportErrorCode.NO_CONTENTS, "no media");
        }

        @Override
        public void next(UnsignedIntegerFourBytes id) throws AVTransportException {
            throw new AVTransportException(ErrorCode.OPTIONAL_ACTION);
        }

        @Override
        public void previous(UnsignedIntegerFourBytes id) throws AVTransportException {
            throw new AVTransportException(ErrorCode.OPTIONAL_ACTION);
        }

        @Override
        public void record(UnsignedIntegerFourBytes id) throws AVTransportException {
            throw new AVTransportException(ErrorCode.OPTIONAL_ACTION);
        }

        @Override
        public void setPlayMode(UnsignedIntegerFourBytes id, String newPlayMode) throws AVTransportException {
            throw new AVTransportException(ErrorCode.OPTIONAL_ACTION);
        }

        @Override
        public void setRecordQualityMode(UnsignedIntegerFourBytes id, String newRecordQualityMode) throws AVTransportException {
            throw new AVTransportException(ErrorCode.OPTIONAL_ACTION);
        }

        @Override
        protected TransportAction[] getCurrentTransportActions(UnsignedIntegerFourBytes id) {
            if (uri == null) return new TransportAction[0];
            if (TransportState.PLAYING.equals(transportState)) {
                return new TransportAction[]{TransportAction.Stop, TransportAction.Pause, TransportAction.Seek};
            }
            return new TransportAction[]{TransportAction.Play, TransportAction.Stop, TransportAction.Seek};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }
    }

    class Rendering extends AbstractAudioRenderingControl {

        Rendering() {
            super(new LastChange(renderingParser));
        }

        @Override
        public boolean getMute(UnsignedIntegerFourBytes id, String channel) {
            return mute;
        }

        @Override
        public void setMute(UnsignedIntegerFourBytes id, String channel, boolean desiredMute) {
            // Mute is only stored and printed, not put into LastChange, so event subscribers hear
            // of volume changes but never of mute changes.
            mute = desiredMute;
            print("SetMute " + desiredMute);
        }

        @Override
        public UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes id, String channel) {
            return new UnsignedIntegerTwoBytes(volume);
        }

        @Override
        public void setVolume(UnsignedIntegerFourBytes id, String channel, UnsignedIntegerTwoBytes desiredVolume) {
            // The channel argument is ignored and the Master value is always the one set; a value
            // above 100 is cut to 100 rather than refused, while the printout still shows the
            // value that was asked for.
            volume = (int) Math.min(100, desiredVolume.getValue());
            getLastChange().setEventedValue(id, new RenderingControlVariable.Volume(new ChannelVolume(Channel.Master, volume)));
            renderingManager.fireLastChange();
            print("SetVolume " + desiredVolume.getValue());
        }

        @Override
        protected Channel[] getCurrentChannels() {
            return new Channel[]{Channel.Master};
        }

        @Override
        public UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
            return new UnsignedIntegerFourBytes[]{getDefaultInstanceID()};
        }
    }

    /** Serves the renderer's descriptors, control and eventing with the JDK's HTTP server. */
    static class JdkStreamServer implements StreamServer<StreamServerConfiguration> {
        private HttpServer server;

        @Override
        public void init(InetAddress bindAddress, final Router router) {
            try {
                server = HttpServer.create(new InetSocketAddress(bindAddress, 0), 0);
            } catch (IOException e) {
                throw new InitializationException("could not open the HTTP server", e);
            }
            server.createContext("/", exchange -> router.received(new HttpExchangeUpnpStream(router.getProtocolFactory(), exchange) {
                @Override
                protected Connection createConnection() {
                    return new Connection() {
                        public boolean isOpen() { return true; }
                        public InetAddress getRemoteAddress() { return exchange.getRemoteAddress().getAddress(); }
                        public InetAddress getLocalAddress() { return exchange.getLocalAddress().getAddress(); }
                    };
                }
            }));
        }

        @Override
        public int getPort() {
            return server.getAddress().getPort();
        }

        @Override
        public void run() {
            server.start();
        }

        @Override
        public void stop() {
            server.stop(0);
        }

        @Override
        public StreamServerConfiguration getConfiguration() {
            return () -> 0;
        }
    }

    public static void main(String[] args) throws Exception {
        // jUPnP takes the JVM for Android when android.os.Build loads; a class path that holds the
        // Android jar (for the app) must not make it think so.
        Thread.currentThread().setContextClassLoader(new ClassLoader(TvRenderer.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("android.")) throw new ClassNotFoundException(name);
                return super.loadClass(name, resolve);
            }
        });
        final TvRenderer tv = new TvRenderer(args.length > 0 ? args[0] : "Stand-in TV").start();
        Runtime.getRuntime().addShutdownHook(new Thread(tv::stop));
        Thread.currentThread().join();
    }
}
