package cn.belrara.shyun.alipay;

import java.util.Map;

/**
 * 支付宝支付结果: the resultStatus and result entries of PayTask.payV2's answer ("9000" is paid).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
