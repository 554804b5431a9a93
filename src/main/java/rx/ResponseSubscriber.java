package rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import network.BaseResponse;

/** Hands a server answer's data to onSuccess when its rtcode is "200"; its message, or the network error's, to onFailure. */
public abstract class ResponseSubscriber implements Observer<BaseResponse<?>> {
    public abstract void onSuccess(Object response);

    public abstract void onFailure(String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<?> response) {
        if ("200".equals(response.getRtcode())) {
            onSuccess(response.getData());
        } else {
            onFailure(response.getMsg() == null ? "Request failed" : response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage() == null ? "Network error" : e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
