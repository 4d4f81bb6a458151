package navigation;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * A live value that passes a new value on only when isChanged says it differs from the one it holds.
 */
public class DistinctLiveData<T> extends MutableLiveData<T> {

    public boolean isChanged(T previous, T current) {
        return !Objects.equals(previous, current);
    }

    @Override
    public void setValue(T value) {
        if (isChanged(getValue(), value)) {
            super.setValue(value);
        }
    }
}
