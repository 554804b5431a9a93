package api;

import com.geecloud.vn.commonres.model.BankCardBean;
import com.geecloud.vn.commonres.model.RepaymentChannel;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import network.BaseResponse;
import postpone.PostponeInfo;
import postpone.WithholdingResult;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The loan server's calls for the postpone screen and the repayment dialogs. */
public interface LoanApi {
    @POST("loan/postpone/info")
    Observable<BaseResponse<PostponeInfo>> postponeInfo(@Body Map<String, String> params);

    @POST("loan/bankcard/list")
    Observable<BaseResponse<List<BankCardBean>>> bankCards(@Body Map<String, String> params);

    @POST("loan/withhold")
    Observable<WithholdingResult> withhold(@Body Map<String, String> params);

    @POST("loan/repayment/channels")
    Observable<BaseResponse<List<RepaymentChannel>>> repaymentChannels(@Body Map<String, String> params);
}
