package api;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import network.BaseResponse;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The loan server's coupon call: the user's coupons with the given status. */
public interface CouponsApi {
    @POST("mine/coupons")
    Observable<BaseResponse<List<Object>>> queryCoupons(@Body Map<String, Object> params);
}
