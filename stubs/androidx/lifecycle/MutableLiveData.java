// Stand-in for androidx.lifecycle.MutableLiveData (an AAR, not usable here): a LiveData whose value
// anyone may set. Pppbb(value) is postValue under the name the code calls.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public void Pppbb(T value) {
        postValue(value);
    }
}
