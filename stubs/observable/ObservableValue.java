// Stand-in for the maker's video player library (served only as an AAR): a value that tells its listeners
// when it is set to something else.
package observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableValue {
    public Object value;
    public final List<ValueListener> listeners = new CopyOnWriteArrayList<>();

    public Object getValue() {
        return value;
    }

    public void setValue(Object newValue) {
        boolean changed = newValue == null ? value != null : !newValue.equals(value);
        value = newValue;
        if (changed) {
            for (ValueListener listener : listeners) {
                listener.onValueChanged();
            }
        }
    }

    public void addListener(ValueListener listener) {
        listeners.add(listener);
    }
}
