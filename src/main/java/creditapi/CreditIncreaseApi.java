package creditapi;

import java.util.Map;

import creditmodel.CreditIncreaseInfo;
import io.reactivex.Observable;
import network.BaseResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The loan server's credit-increase calls: the user's detail, and submitting materials (answered with the submit's own result). */
public interface CreditIncreaseApi {
    @POST("mine/credit/detail")
    Observable<BaseResponse<CreditIncreaseInfo>> queryDetail(@Body Map<String, String> params);

    @POST("mine/credit/submit")
    Observable<BaseResponse<com.geecloud.vn.commonres.model.BaseResponse>> submitMaterials(@Body Map<String, Object> params);
}
