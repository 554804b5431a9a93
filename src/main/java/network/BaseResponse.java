package network;

/** The loan server's answer: rtcode "200" with its data, or another code with a message. */
public class BaseResponse<T> {
    private String rtcode;
    private String msg;
    private T data;

    public String getRtcode() {
        return rtcode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
