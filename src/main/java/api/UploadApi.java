package api;

import java.util.Map;

import io.reactivex.Observable;
import network.BaseResponse;
import okhttp3.MultipartBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** The loan server's file upload: answers the stored file's serverPath and its fileName. */
public interface UploadApi {
    @Multipart
    @POST("mine/upload")
    Observable<BaseResponse<Map<String, String>>> upload(@Part MultipartBody.Part file);
}
