package cn.belrara.shyun.myretrofit.bean;

import java.util.List;

/** The specs of a goods and the price, picture and skuid of each combination of them. */
public class KuCunBean extends BaseBean {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<RankInfo> rankInfo;
        public List<RankComb> rankComb;

        public List<RankInfo> getRankInfo() {
            return rankInfo;
        }

        public List<RankComb> getRankComb() {
            return rankComb;
        }

        /** One spec group, such as colour, with its values. */
        public static class RankInfo {
            public String rankName;
            public List<SubRank> subRank;

            public String getRankName() {
                return rankName;
            }

            public List<SubRank> getSubRank() {
                return subRank;
            }

            public static class SubRank {
                public String rankId;
                public String rankName;
                /** Whether the value is chosen, kept on the client. */
                public boolean isSelect;

                public String getRankId() {
                    return rankId;
                }

                public String getRankName() {
                    return rankName;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }
            }
        }

        /** One combination; rankCombId is its value ids joined with "," in rankInfo order. */
        public static class RankComb {
            public String skuid;
            public String rankCombId;
            public String price;
            public String image;

            public String getSkuid() {
                return skuid;
            }

            public String getRankCombId() {
                return rankCombId;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
