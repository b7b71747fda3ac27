/*
 * Plain data holder of five public fields, each also read and written directly by a get/set pair
 * with no checks, so null or any string is kept as given.
 */
package cn.belrara.shyun.json;

import java.util.List;
import java.util.Map;

public class OrderCommentJsonBean {
    public String id;
    public String skuId;
    public String judgeContet;
    /**
     * Each element is a string-to-string map whose keys this class does not fix.
     */
    public List<Map<String,String>> judgeImgUrls;
    /**
     * The score is held as text and never parsed here.
     */
    public String MSScore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getJudgeContet() {
        return judgeContet;
    }

    public void setJudgeContet(String judgeContet) {
        this.judgeContet = judgeContet;
    }

    public List<Map<String, String>> getJudgeImgUrls() {
        return judgeImgUrls;
    }

    public void setJudgeImgUrls(List<Map<String, String>> judgeImgUrls) {
        this.judgeImgUrls = judgeImgUrls;
    }

    public String getMSScore() {
        return MSScore;
    }

    public void setMSScore(String MSScore) {
        this.MSScore = MSScore;
    }
}
