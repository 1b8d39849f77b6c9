package channel;

import java.util.ArrayList;
import java.util.List;

import datachannel.core.receiver.base.BaseReceiver;

/**
 * The receivers registered on the data channel.
 */
public class ChannelRegistry {
    public static final ChannelRegistry registry = new ChannelRegistry();

    private final List<BaseReceiver> receivers = new ArrayList<>();

    public synchronized void register(BaseReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized List<BaseReceiver> getAll() {
        return new ArrayList<>(receivers);
    }
}
