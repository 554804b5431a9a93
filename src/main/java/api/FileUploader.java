package api;

import java.io.File;
import java.util.Map;

import io.reactivex.Observable;
import network.BaseResponse;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Uploads one local file through UploadApi as the multipart part "file". */
public class FileUploader {
    private final UploadApi api;

    public FileUploader(UploadApi api) {
        this.api = api;
    }

    public Observable<BaseResponse<Map<String, String>>> upload(String path) {
        File file = new File(path);
        return api.upload(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("application/octet-stream"))));
    }
}
